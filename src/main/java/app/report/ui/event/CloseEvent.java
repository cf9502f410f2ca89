package app.report.ui.event;

/**
 * Asks the customer progress screens to close.
 */
public class CloseEvent extends app.main.common.event.CloseEvent {
}
