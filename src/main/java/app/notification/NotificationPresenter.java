/*
 * Feeds the base paged list with notifications of one type and marks single ones read. fetchData
 * asks the source for the page and page size kept by the base presenter. It passes the response to
 * onDataLoaded, or reports a failure through onLoadFailed. markRead skips items already read.
 * Otherwise, once the server answers, it updates the item in place, runs the caller's redraw and
 * posts an event on the default EventBus.
 */
package app.notification;

import androidx.fragment.app.Fragment;

import app.model.ApiResponse;
import app.model.NotificationItem;
import app.notification.data.NotificationEvent;
import app.notification.data.NotificationSource;

import com.rxjava.rxlife.RxLife;

import core.mvp.ErrorConsumer;
import core.mvp.LoadingTransformer;
import core.mvp.SuccessConsumer;
import core.mvp.list.BaseListPresenter;
import core.mvp.list.BaseListView;
import core.mvp.list.PresenterContract;

import org.greenrobot.eventbus.EventBus;

/**
 * Pages through the notifications of a type (the system ones, 1, unless another is given) and
 * marks a tapped one as read.
 */
public class NotificationPresenter extends BaseListPresenter<NotificationItem> implements PresenterContract<NotificationItem> {
    public static final int TYPE_SYSTEM = 1;

    public final NotificationSource source;
    /**
     * Used for both the list request and markRead, so an item is marked under the same type it was
     * listed with.
     */
    public final int type;

    public NotificationPresenter(BaseListView<NotificationItem> view, NotificationSource source) {
        this(view, source, TYPE_SYSTEM);
    }

    public NotificationPresenter(BaseListView<NotificationItem> view, NotificationSource source, int type) {
        super(view);
        this.source = source;
        this.type = type;
    }

    @Override
    public void fetchData() {
        // page and getPageSize come from the base list presenter, which owns the paging state.
        source.fetchNotifications(type, page, getPageSize())
                .compose(new LoadingTransformer<>())
                .as(RxLife.as((Fragment) view))
                .subscribe(new SuccessConsumer<ApiResponse<NotificationItem>>(view) {
                    @Override
                    public void accept(ApiResponse<NotificationItem> response) throws Exception {
                        super.accept(response);
                        onDataLoaded(response);
                    }
                }, new ErrorConsumer(view) {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        super.accept(throwable);
                        // After the error consumer reports the error, onLoadFailed passes the
                        // failure on to the base list.
                        onLoadFailed();
                    }
                });
    }

    /**
     * Unread items are marked read on the server; the badge owners hear a NotificationEvent.
     */
    public void markRead(NotificationItem item, Runnable onDone) {
        // Already-read items make no request, so a second tap on the same row sends nothing.
        if ("1".equals(item.getIsRead())) {
            return;
        }
        source.markRead(type, item.getId())
                .compose(new LoadingTransformer<>())
                .as(RxLife.as((Fragment) view))
                .subscribe(new SuccessConsumer<NotificationItem>(view) {
                    @Override
                    public void accept(NotificationItem result) throws Exception {
                        super.accept(result);
                        // The local flag changes only on success; a failed request leaves the row
                        // unread.
                        item.setIsRead("1");
                        onDone.run();
                        // Posted after the row is redrawn, so any subscriber can refresh its
                        // unread count from it.
                        EventBus.getDefault().post(new NotificationEvent());
                    }
                }, new ErrorConsumer(view));
    }
}
