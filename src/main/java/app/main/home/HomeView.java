package app.main.home;

import common.mvp.MvpView;

public interface HomeView extends MvpView {

    void setMessageTabVisible(boolean visible);

    void setNotifyTabVisible(boolean visible);

}
