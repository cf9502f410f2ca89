/*
 * Immutable message carrying one keyword string, fixed at construction and never changed.
 */
package app.report.view;

/**
 * Search keyword typed above a commission list.
 */
public class SearchEvent {
    private final String keyword;

    public SearchEvent(String keyword) {
        this.keyword = keyword;
    }

    public String getKeyword() {
        return keyword;
    }
}
