package app.notification.data;

/**
 * A notification arrived or was read; the badge is refreshed.
 */
public class NotificationEvent {
}
