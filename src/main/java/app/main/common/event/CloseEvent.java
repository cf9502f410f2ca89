package app.main.common.event;

/**
 * Asks the screens that subscribe to it to close.
 */
public class CloseEvent {
}
