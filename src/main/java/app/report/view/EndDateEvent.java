/*
 * Immutable message carrying a chosen end date as text; EndTimeEvent extends it.
 */
package app.report.view;

/**
 * End date chosen for a commission list.
 */
public class EndDateEvent {
    private final String date;

    public EndDateEvent(String date) {
        this.date = date;
    }

    public String getDate() {
        return date;
    }
}
