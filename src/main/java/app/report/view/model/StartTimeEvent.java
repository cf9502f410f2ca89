package app.report.view.model;

/**
 * Posted by the commission screen; the list pages receive it as their start date event.
 */
public class StartTimeEvent extends app.report.view.StartDateEvent {
    public StartTimeEvent(String date) {
        super(date);
    }
}
