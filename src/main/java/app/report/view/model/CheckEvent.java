package app.report.view.model;

/**
 * Posted by the commission screen; the list pages receive it as their status event.
 */
public class CheckEvent extends app.report.view.CheckEvent {
    public CheckEvent(String status) {
        super(status);
    }
}
