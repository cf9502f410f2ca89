/*
 * Declares the notification calls as Observables. The same type int the presenter holds goes to
 * both fetchNotifications and markRead.
 */
package app.notification.data;

import app.model.ApiResponse;
import app.model.NotificationItem;
import app.model.UnreadSummary;

import io.reactivex.Observable;

/**
 * System notifications of the signed-in user: one page of a type, marking one as read, and the
 * unread count.
 */
public interface NotificationSource {
    Observable<ApiResponse<NotificationItem>> fetchNotifications(int type, int pageNo, int pageSize);

    Observable<NotificationItem> markRead(int type, String messageId);

    Observable<UnreadSummary> fetchUnread();
}
