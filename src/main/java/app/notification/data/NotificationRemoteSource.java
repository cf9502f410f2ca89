/*
 * Implements the notification source with the shared API client. Every request carries the
 * signed-in user's id from the account manager. ResponseMapper turns each raw reply into the
 * payload type the interface declares.
 */
package app.notification.data;

import account.service.AccountManager;

import app.model.ApiResponse;
import app.model.NotificationItem;
import app.model.UnreadSummary;
import app.network.ApiClient;
import app.service.CityManager;

import core.net.ResponseMapper;

import io.reactivex.Observable;

public class NotificationRemoteSource implements NotificationSource {
    /**
     * Read on every call, so requests follow whichever account is signed in at that moment.
     */
    public static String userId() {
        return AccountManager.getInstance().getAccount().getUserId();
    }

    @Override
    public Observable<ApiResponse<NotificationItem>> fetchNotifications(int type, int pageNo, int pageSize) {
        return ApiClient.INSTANCE.getApi().listSystemMessages(userId(), type, pageNo, pageSize).map(new ResponseMapper<>());
    }

    /**
     * commonUpdate/updateMessage returns the message and marks it read.
     */
    @Override
    public Observable<NotificationItem> markRead(int type, String messageId) {
        // The type goes out as a string here, unlike the int sent in the list request.
        return ApiClient.INSTANCE.getApi().getMessageDetail(userId(), String.valueOf(type), messageId).map(new ResponseMapper<>());
    }

    /**
     * commonSelect/systemMessageInfo counts the unread notifications of the current city.
     */
    @Override
    public Observable<UnreadSummary> fetchUnread() {
        // The unread count depends on the city selected at call time.
        String cityCompany = CityManager.getInstance().getCurrentCity().getCityCompany();
        return ApiClient.INSTANCE.getApi().getSystemMessageInfo(userId(), cityCompany).map(new ResponseMapper<>());
    }
}
