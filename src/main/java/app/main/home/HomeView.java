package app.main.home;

import core.mvp.OrderView;

public interface HomeView extends OrderView {

    void setMessageTabVisible(boolean visible);

    void setNotifyTabVisible(boolean visible);

}
