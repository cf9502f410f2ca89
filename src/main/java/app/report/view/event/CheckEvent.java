package app.report.view.event;

/**
 * Posted by the team commission screen; the list pages receive it as their status event.
 */
public class CheckEvent extends app.report.view.CheckEvent {
    public CheckEvent(String status) {
        super(status);
    }
}
