package app.main.home;

import core.mvp.Presenter;

public interface HomePresenter extends Presenter {

    void updateMessageBadge();

    void updateNotifyBadge();

}
