package app.report.ui.model;

/**
 * Posted when the report screen closes after a submit; the screens behind it close too.
 */
public class CloseEvent extends app.report.ui.event.CloseEvent {
}
