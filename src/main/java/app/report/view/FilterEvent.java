/*
 * Immutable message carrying two text values, the chosen type and the status field, both fixed at
 * construction.
 */
package app.report.view;

/**
 * Type and period chosen in the filter drawer of a commission list.
 */
public class FilterEvent {
    private final String type;
    private final String status;

    public FilterEvent(String type, String status) {
        this.type = type;
        this.status = status;
    }

    public String getType() {
        return type;
    }

    public String getStatus() {
        return status;
    }
}
