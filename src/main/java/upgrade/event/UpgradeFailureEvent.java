/*
 * Immutable event whose only content is the message string given at construction.
 */
package upgrade.event;

/**
 * Posted when the upgrade download or install fails; carries the message to show.
 */
public class UpgradeFailureEvent {
    private final String message;

    public UpgradeFailureEvent(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
