package app.main.home;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.MsgService;

import androidx.fragment.app.Fragment;

import com.rxjava.rxlife.RxLife;

import app.feature.common.Tagged;
import app.model.UnreadSummary;
import app.notification.data.NotificationRemoteSource;
import app.notification.data.NotificationSource;
import app.storage.AppPreferences;

import core.mvp.BasePresenter;
import core.mvp.ErrorConsumer;
import core.mvp.LoadingTransformer;
import core.mvp.SuccessConsumer;

public class HomePresenterImpl extends BasePresenter implements HomePresenter {

    public final HomeView view;
    public final NotificationSource notificationSource = new NotificationRemoteSource();

    public HomePresenterImpl(HomeView view, Tagged tagged) {
        this.view = view;
    }

    @Override
    public void updateMessageBadge() {
        int n = NIMClient.getService(MsgService.class).getTotalUnreadCount();
        view.setMessageTabVisible(n > 0);
    }

    @Override
    public void updateNotifyBadge() {
        int n = AppPreferences.getUnReadMessageCount();
        view.setNotifyTabVisible(n > 0);
        // The server's count replaces the stored one.
        notificationSource.fetchUnread()
                .compose(new LoadingTransformer<>())
                .as(RxLife.as((Fragment) view))
                .subscribe(new SuccessConsumer<UnreadSummary>(view) {
                    @Override
                    public void accept(UnreadSummary summary) throws Exception {
                        super.accept(summary);
                        AppPreferences.setUnReadMessageCount(summary.getTotalUnread());
                        view.setNotifyTabVisible(summary.getTotalUnread() > 0);
                    }
                }, new ErrorConsumer());
    }
}
