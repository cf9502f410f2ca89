/*
 * Declares a contract that mixes screen updates, such as loading, refresh state, counts, titles
 * and units, with selectors for statistic, team and customer types and their start and end dates.
 */
package app.home.banner;

import core.mvp.Presenter;

public interface HomeView extends Presenter {
    void selectStatType(String type);

    void setStartDate(String start);

    void setEndDate(String end);

    void selectTeamType(String type);

    void hideLoading();

    void showCount(int count);

    void setRefreshing(boolean refreshing);

    void showTitle(String title);

    void setTeamStartDate(String start);

    void showUnit(String unit);

    void setTeamEndDate(String end);

    void selectCustomerType(String type);
    void setCustomerEndDate(String end);
}
