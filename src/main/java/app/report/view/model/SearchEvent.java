package app.report.view.model;

/**
 * Posted by the commission screen; the list pages receive it as their search event.
 */
public class SearchEvent extends app.report.view.SearchEvent {
    public SearchEvent(String keyword) {
        super(keyword);
    }
}
