/*
 * View contract that the dashboard presenter drives: it pushes filter tabs and date ranges, binds
 * the statistics blocks, shows banners or an empty state, stops the pull-to-refresh, and opens the
 * customer or team lists. The view only renders and forwards; the dates it shows and posts come
 * from the presenter as ready strings.
 */
package app.home.banner;

import androidx.annotation.ArrayRes;

import app.model.TeamStats;

import core.mvp.OrderView;

import java.util.List;

/**
 * The team dashboard: report, money and customer statistics with their date filters, the banners
 * and the links to the customer and team lists.
 */
public interface DashboardView extends OrderView {
    void setBackVisible(boolean backable);

    void stopRefresh();

    void setupTabs(@ArrayRes int serverNames, @ArrayRes int localNames);

    void resetFilters();

    void openCustomerList(int position, String type, String start, String end);

    void showCountStats(String start, String end);

    void openTeamList(int customerOrTeam);

    void showStartEndDates(String start, String end);

    void showRangeDates(String start, String end);

    void showBanners(List<HomeBannerAdapter.BannerItem> items);

    void bindTypeData(TeamStats.DataStatistics statistics, boolean showItems);

    void bindRangeData(TeamStats.MoneyData data, boolean showItems);

    void showEmptyState();

    void postFilterEvent(String type, String start, String end);
}
