package app.main.home;

import common.mvp.MvpPresenter;

public interface HomePresenter extends MvpPresenter {

    void updateMessageBadge();

    void updateNotifyBadge();

}
