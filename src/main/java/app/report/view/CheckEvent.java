/*
 * Immutable message carrying one chosen status value as text, fixed at construction.
 */
package app.report.view;

/**
 * Status filter chosen above a commission list.
 */
public class CheckEvent {
    private final String status;

    public CheckEvent(String status) {
        this.status = status;
    }

    public String getStatus() {
        return status;
    }
}
