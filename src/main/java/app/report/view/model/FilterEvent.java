package app.report.view.model;

/**
 * Posted by the commission screen; the list pages receive it as their filter event.
 */
public class FilterEvent extends app.report.view.FilterEvent {
    public FilterEvent(String type, String status) {
        super(type, status);
    }
}
