package app.main.home;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.MsgService;

import app.feature.common.Tagged;
import app.storage.AppPreferences;

import core.mvp.BasePresenter;

public class HomePresenterImpl extends BasePresenter implements HomePresenter {

    public final HomeView view;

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
    }
}
