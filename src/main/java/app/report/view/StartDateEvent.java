/*
 * Immutable message carrying a chosen start date as text; StartTimeEvent extends it.
 */
package app.report.view;

/**
 * Start date chosen for a commission list.
 */
public class StartDateEvent {
    private final String date;

    public StartDateEvent(String date) {
        this.date = date;
    }

    public String getDate() {
        return date;
    }
}
