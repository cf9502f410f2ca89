/*
 * Drives the dashboard view. It holds the current type code and start and end dates of three
 * filter sections, plus the selected tag. It turns view events into repository requests or filter
 * events and pushes results back through DashboardView. start must run after setRefreshing because
 * it reads backEnabled; it loads the home data, sets every date to today and configures tabs by
 * account identity. Report and amount filters reload from the repository, while customer filters
 * are only posted as events through the view.
 */
package app.home.banner;

import android.view.View;

import androidx.fragment.app.Fragment;

import account.model.Account;
import account.service.AccountManager;

import app.R;
import app.city.data.DataApi;
import app.model.TeamStats;

import core.mvp.BasePresenter;
import core.mvp.ErrorConsumer;
import core.mvp.LoadingTransformer;
import core.mvp.SuccessConsumer;

import com.rxjava.rxlife.RxLife;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class DashboardPresenter extends BasePresenter implements HomeView {


    /**
     * Serves three requests: getAccountInfo for the whole home payload, getSecondList for report
     * stats and getFirstList for amount stats.
     */
    public final DataApi repository;

    /**
     * 展示
     */
    public final DashboardView view;

    /**
     * 报单类型
     */
    public String statType;

    /**
     * 开始日期
     */
    public String startDate;

    /**
     * 结束日期
     */
    public String endDate;

    /**
     * 团队类型
     */
    public String teamType;

    /**
     * 团队开始日期
     */
    public String teamStartDate;

    /**
     * 团队结束日期
     */
    public String teamEndDate;

    /**
     * 客户类型
     */
    public String customerType;

    /**
     * 客户开始日期
     */
    public String customerStartDate;

    /**
     * 客户结束日期
     */
    public String customerEndDate;

    /**
     * 标记
     */
    public String tag;

    /**
     * 标记返回
     */
    public boolean backEnabled;

    /**
     * Filters start as empty strings, so params and replaceAll never see null. The tag starts at
     * "1", the same value the first tag tab maps to.
     */
    public DashboardPresenter(DashboardView view, DataApi repository) {
        this.view = view;
        this.repository = repository;
        statType = "";
        startDate = "";
        endDate = "";
        tag = "1";
        teamType = "";
        teamStartDate = "";
        teamEndDate = "";
        customerType = "";
        customerStartDate = "";
        customerEndDate = "";
    }

    @Override
    public void start() {
        super.start();

        // The home data request is issued first; the dates below are set as it runs.
        hideLoading();


        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
        // Every section starts with today's date in the same yyyy-MM-dd form the pickers produce.
        String current = formatter.format(new Date());
        startDate = current;
        endDate = current;
        teamStartDate = current;
        teamEndDate = current;
        customerStartDate = current;
        customerEndDate = current;
        view.showStartEndDates(current, current);
        view.showCountStats(current, current);
        view.showRangeDates(current, current);
        view.setBackVisible(backEnabled);

        // 按账号身份配置tab
        int identity = Integer.parseInt(AccountManager.getInstance().getAccount().getIdentity());
        // Identity 60 and 63 get their own tab arrays. 61 also shows the empty state before adding
        // tabs. Any other identity gets no tabs and no pages. A non-numeric identity makes
        // parseInt throw.
        if (identity == 60) {
            view.setupTabs(R.array.in_dashboard_banner_server_types, R.array.in_dashboard_banner_types);
        } else if (identity == 61) {
            view.showEmptyState();
            view.setupTabs(R.array.in_dashboard_light_server_types, R.array.in_dashboard_light_types);
        } else if (identity == 63) {
            view.setupTabs(R.array.in_dashboard_dark_server_types, R.array.in_dashboard_dark_types);
        }
    }

    @Override
    public void showUnit(String number) {
        customerStartDate = number;
        view.postFilterEvent(customerType, number, customerEndDate);
    }

    /**
     * 打开客户列表
     *
     * @param position 索引
     */
    @Override
    public void showCount(int position) {
        // Only the first tag tab ("1") opens the customer list; other tags ignore data item taps.
        if ("1".equals(tag)) {
            int index = position;
            int classifyCode = Account.classifyCode(Integer.parseInt(AccountManager.getInstance().getAccount().getIdentity()));
            if (classifyCode == 1) {
                // For accounts whose class code is 1, the list tab is shifted by one, so tapping
                // item 0 opens tab 1.
                index = position + 1;
            }
            view.openCustomerList(index, statType, startDate, endDate);
        }
    }

    @Override
    public void setRefreshing(boolean refreshing) {
        // Only stores the flag; start later passes it to setBackVisible.
        this.backEnabled = refreshing;
    }

    /**
     * 设置标签
     *
     * @param title 标签
     */
    @Override
    public void showTitle(String title) {
        tag = title;

        String start = "";
        String end = "";
        // The stored dates apply only when the report type is "3" (custom range). Otherwise the
        // request goes out with empty dates.
        if ("3".equals(statType)) {
            start = startDate;
            end = endDate;
        }
        loadStats(start, end);
    }

    /**
     * 类型
     *
     * @param type The type
     */
    @Override
    public void selectStatType(String type) {
        statType = type;

        String start = "";
        String end = "";
        if ("3".equals(type)) {
            start = startDate;
            end = endDate;
        }
        loadStats(start, end);
    }

    /**
     * 开始时间
     *
     * @param start The start date
     */
    @Override
    public void setStartDate(String start) {
        startDate = start;

        // A picked date is always sent with the other stored end, whatever the current report type
        // is.
        loadStats(start, endDate);
    }

    /**
     * 结束时间
     *
     * @param end The end date
     */
    @Override
    public void setEndDate(String end) {
        endDate = end;

        loadStats(startDate, end);
    }

    /**
     * 加载报单统计数据
     *
     * @param start 开始时间
     * @param end 结束时间
     */
    private void loadStats(String start, String end) {
        // Dashes become dots, so yyyy-MM-dd is sent as yyyy.MM.dd, and empty dates stay empty.
        // Amount requests send their dates unchanged.
        start = start.replaceAll("-", ".");
        end = end.replaceAll("-", ".");
        Map<String, String> params = new HashMap<>();
        params.put("tag", tag);
        params.put("type", statType);
        params.put("startDate", start);
        params.put("endDate", end);
        repository.getSecondList(params)
                .compose(new LoadingTransformer<>(view))
                .as(RxLife.as((Fragment) view))
                .subscribe(new SuccessConsumer<TeamStats.DataStatistics>(view) {
                    @Override
                    public void accept(TeamStats.DataStatistics statistics) throws Exception {
                        super.accept(statistics);
                        // false makes the view update the existing data group rather than rebuild
                        // it.
                        view.bindTypeData(statistics, false);
                    }
                }, new ErrorConsumer(view));
    }

    /**
     * 金额统计类型
     *
     * @param type The filter
     */
    @Override
    public void selectTeamType(String type) {
        teamType = type;

        String start = "";
        String end = "";
        // As with report stats, team dates are sent only for type "3".
        if ("3".equals(type)) {
            start = teamStartDate;
            end = teamEndDate;
        }
        loadTeamStats(start, end);
    }

    /**
     * 量团队开始时间
     *
     * @param start The start date
     */
    @Override
    public void setTeamStartDate(String start) {
        teamStartDate = start;

        loadTeamStats(start, teamEndDate);
    }

    /**
     * 量团队结束时间
     *
     * @param end The end date
     */
    @Override
    public void setTeamEndDate(String end) {
        teamEndDate = end;

        loadTeamStats(teamStartDate, end);
    }

    /**
     * 加载金额统计数据
     *
     * @param start 开始时间
     * @param end 结束时间
     */
    private void loadTeamStats(String start, String end) {
        Map<String, String> params = new HashMap<>();
        params.put("type", teamType);
        params.put("startDate", start);
        params.put("endDate", end);
        repository.getFirstList(params)
                .compose(new LoadingTransformer<>(view))
                .as(RxLife.as((Fragment) view))
                .subscribe(new SuccessConsumer<TeamStats.MoneyData>(view) {
                    @Override
                    public void accept(TeamStats.MoneyData teamStats) throws Exception {
                        super.accept(teamStats);
                        // Amount reloads also pass false, updating values in place.
                        view.bindRangeData(teamStats, false);
                    }
                }, new ErrorConsumer(view));
    }

    /**
     * 约定客户标签
     *
     * @param type The type
     */
    @Override
    public void selectCustomerType(String type) {
        customerType = type;

        String start = "";
        String end = "";
        if ("3".equals(type)) {
            start = customerStartDate;
            end = customerEndDate;
        }
        // Customer filters never call the repository; they only go out as an event carrying type
        // and, for "3", the stored dates.
        view.postFilterEvent(customerType, start, end);
    }

    /**
     * 结束时间
     *
     * @param end The end date
     */
    @Override
    public void setCustomerEndDate(String end) {
        customerEndDate = end;

        // Posts the stored customer start with the new end, whatever the customer type is.
        view.postFilterEvent(customerType, customerStartDate, end);
    }

    /**
     * 加载首页数据
     */
    @Override
    public void hideLoading() {
        // Reloads the whole home payload; used by start and by pull-to-refresh. Success and error
        // both call stopRefresh.
        repository.getAccountInfo()
                .compose(new LoadingTransformer<>(view))
                .as(RxLife.as((Fragment) view))
                .subscribe(new SuccessConsumer<TeamStats>(view) {
                    @Override
                    public void accept(TeamStats stats) throws Exception {
                        super.accept(stats);
                        view.stopRefresh();


                        int identity = Integer.parseInt(AccountManager.getInstance().getAccount().getIdentity());
                        List<HomeBannerAdapter.BannerItem> items = new ArrayList<>();
                        // Banner items and their click targets depend on identity, not on item
                        // type. For 60, type 1 opens team list 0 and type 2 opens list 1. For 63,
                        // types 0, 1 and 2 open lists 0, 1 and 2. For 61, the single type 2 item
                        // opens list 2.
                        if (identity == 60) {
                            HomeBannerAdapter.BannerItem item1 = new HomeBannerAdapter.BannerItem();
                            item1.setType(1);
                            item1.setPrice(stats.getSalesNum());
                            item1.setClickListener(this::onBannerZeroClick);
                            items.add(item1);

                            HomeBannerAdapter.BannerItem item2 = new HomeBannerAdapter.BannerItem();
                            item2.setType(2);
                            item2.setPrice(stats.getCounselorNum());
                            item2.setClickListener(this::onBannerOneClick);
                            items.add(item2);
                        } else if (identity == 61) {
                            HomeBannerAdapter.BannerItem item1 = new HomeBannerAdapter.BannerItem();
                            item1.setType(2);
                            item1.setPrice(stats.getCounselorNum());
                            item1.setClickListener(this::onBannerTwoClick);
                            items.add(item1);
                        } else if (identity == 63) {
                            HomeBannerAdapter.BannerItem item1 = new HomeBannerAdapter.BannerItem();
                            item1.setType(0);
                            item1.setPrice(stats.getLeaderNum());
                            item1.setClickListener(this::onBannerZeroClick);
                            items.add(item1);

                            HomeBannerAdapter.BannerItem item2 = new HomeBannerAdapter.BannerItem();
                            item2.setType(1);
                            item2.setPrice(stats.getSalesNum());
                            item2.setClickListener(this::onBannerOneClick);
                            items.add(item2);

                            HomeBannerAdapter.BannerItem item3 = new HomeBannerAdapter.BannerItem();
                            item3.setType(2);
                            item3.setPrice(stats.getCounselorNum());
                            item3.setClickListener(this::onBannerTwoClick);
                            items.add(item3);
                        }

                        // Filters are reset before binding, so the freshly loaded numbers match
                        // the default selections. true makes both data groups rebuild.
                        view.resetFilters();
                        view.showBanners(items);

                        view.bindTypeData(stats.getDataStatistics(), true);

                        view.bindRangeData(stats.getMoneyData(), true);
                    }

                    /**
                     * 打开团队列表（位置0）
                     *
                     * @param v
                     */
                    private void onBannerZeroClick(View v) {
                        view.openTeamList(0);
                    }

                    /**
                     * 打开团队列表（位置1）
                     *
                     * @param v
                     */
                    private void onBannerOneClick(View v) {
                        view.openTeamList(1);
                    }

                    /**
                     * 打开团队列表（位置2）
                     *
                     * @param v
                     */
                    private void onBannerTwoClick(View v) {
                        view.openTeamList(2);
                    }
                }, new ErrorConsumer(view) {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        super.accept(throwable);
                        // Ends the pull-to-refresh spinner even when the request fails.
                        view.stopRefresh();
                    }
                });
    }

}
