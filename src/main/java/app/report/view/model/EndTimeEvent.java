/*
 * Adds nothing to its parent; it only gives the same date a second event type.
 */
package app.report.view.model;

/**
 * Posted by the commission screen; the list pages receive it as their end date event.
 */
public class EndTimeEvent extends app.report.view.EndDateEvent {
    public EndTimeEvent(String date) {
        super(date);
    }
}
