package app.home.banner;

import sdk.mvp.IPresenter;

/**
 * Display callbacks for the home screen, plus loading and refresh state.
 */
public interface HomeView extends IPresenter {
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
