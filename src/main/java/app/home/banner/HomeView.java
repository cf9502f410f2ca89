package app.home.banner;

import core.mvp.Presenter;

/**
 * Display callbacks for the home screen, plus loading and refresh state.
 */
public interface HomeView extends Presenter {
    void showNotice(String title);

    void showPhone(String phone);

    void showAddress(String address);

    void showGroup(String group);

    void hideLoading();

    void showCount(int count);

    void setRefreshing(boolean refreshing);

    void showTitle(String title);

    void showSubtitle(String subtitle);

    void showUnit(String unit);

    void showTag(String tag);

    void showStatus(String status);
    void showCity(String city);
}
