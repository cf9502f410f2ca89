/*
 * Builds the home dashboard screen. onCreateView inflates the layout and wires a banner, two tab
 * bars and three filter sections, each with a radio group, two date text boxes and two bottom date
 * pickers. It then creates a DashboardPresenter and calls start. User actions (type choices,
 * picked dates, tab and item taps) go into the presenter. The presenter calls back through the
 * DashboardView methods here to fill text boxes, banners, data groups and tabs, or to open other
 * screens. The presenter exists only after onCreateView, so every handler that uses it relies on
 * that method having run.
 */
package app.home.banner;

import android.content.res.Resources;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.ArrayRes;
import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import app.R;
import app.city.data.DataRepository;
import app.city.data.LayoutItem;
import app.model.TeamStats;
import app.store.ListFragment;
import app.store.data.StringTriple;

import com.brinoza.business.city.widget.AutoDataLayout;
import com.brinoza.business.city.widget.AutoRadioGroup;
import com.brinoza.business.city.widget.BottomDatePicker;
import com.brinoza.sdk.ui.widget.NoScrollViewPager;
import com.google.android.material.tabs.TabLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.youth.banner.Banner;
import com.youth.banner.indicator.RoundLinesIndicator;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

import org.greenrobot.eventbus.EventBus;

import com.sankuai.waimai.router.Router;
import com.sankuai.waimai.router.common.FragmentUriRequest;
import com.sankuai.waimai.router.common.DefaultUriRequest;

import base.ui.BaseFragment;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * @description 首页
 */
public class DashboardFragment extends BaseFragment implements DashboardView {



    /**
     * 返回按钮
     */
    public ImageView backButton;

    /**
     * 刷新控件
     */
    public SmartRefreshLayout refreshLayout;

    /**
     * banner
     */
    public Banner<HomeBannerAdapter.BannerItem, HomeBannerAdapter> banner;

    /**
     * banner指示器
     */
    public RoundLinesIndicator bannerIndicator;

    /**
     * 报单单组件
     */
    public AutoRadioGroup typeGroup;

    /**
     * 自定义时间布局
     */
    public LinearLayout customDateLayout;

    /**
     * 数据显示区域
     */
    public AutoDataLayout dataLayout;

    /**
     * 开始时间文本框
     */
    public TextView startDateText;

    /**
     * 结束时间文本框
     */
    public TextView endDateText;

    /**
     * 开始时间选择
     */
    public BottomDatePicker startDatePicker;

    /**
     * 结束时间选择
     */
    public BottomDatePicker endDatePicker;

    /**
     * 金额统计类型组件
     */
    public AutoRadioGroup rangeGroup;

    /**
     * 自定义时间布局（金额统计）
     */
    public LinearLayout customRangeLayout;

    /**
     * 金额数据显示区域
     */
    public AutoDataLayout rangeDataLayout;

    /**
     * 开始时间文本框
     */
    public TextView rangeStartText;

    /**
     * 结束时间文本框
     */
    public TextView rangeEndText;

    /**
     * 开始时间选择
     */
    public BottomDatePicker rangeStartPicker;

    /**
     * 结束时间选择
     */
    public BottomDatePicker rangeEndPicker;

    /**
     * 客户类型组件
     */
    public AutoRadioGroup teamGroup;

    /**
     * 自定义时间布局
     */
    public LinearLayout teamCustomLayout;

    /**
     * 开始时间文本框
     */
    public TextView teamStartText;

    /**
     * 结束时间文本框
     */
    public TextView teamEndText;

    /**
     * 开始时间选择
     */
    public BottomDatePicker teamStartPicker;

    /**
     * 结束时间选择
     */
    public BottomDatePicker teamEndPicker;

    /**
     * 占位文本
     */
    public TextView placeholderText;

    /**
     * tab标题
     */
    public TabLayout tabLayout;

    /**
     * 底部区域
     */
    public View bottomBar;

    /**
     * tab页面
     */
    public NoScrollViewPager viewPager;

    /**
     * tab适配器
     */
    public TabPagerAdapter pagerAdapter;

    /**
     * presenter
     */
    public HomeView presenter;

    /**
     * tab页适配器
     */
    public static class TabPagerAdapter extends FragmentPagerAdapter {

        /**
         * 标题集合
         */
        public List<String> titles;

        /**
         * Passes 1 as the behavior flag, the value AndroidX defines as
         * BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, so only the page on screen is moved to the
         * resumed state.
         */
        public TabPagerAdapter(@NonNull FragmentManager fm) {
            super(fm, 1);
        }

        @Override
        public int getCount() {
            // Until setTitles runs, titles is null and the pager reports zero pages, so getItem is
            // never asked for a page before a title list exists.
            if (titles != null) {
                return titles.size();
            }
            return 0;
        }

        @NonNull
        @Override
        public Fragment getItem(int position) {
            // Each page is a new ListFragment built from the local title at the same index; with
            // titles A and B, page 1 gets B.
            return ListFragment.newInstance(titles.get(position));
        }

        public void setTitles(@NonNull List<String> titles) {
            // Keeps the given list by reference; notifyDataSetChanged makes the pager recount its
            // pages from the new size.
            this.titles = titles;
            notifyDataSetChanged();
        }

    }

    /**
     * The flag travels in the arguments bundle. onCreateView reads it back with
     * getArguments().getBoolean and hands it to the presenter, which uses it to decide whether the
     * back button is shown. onCreateView therefore expects the arguments this factory sets.
     */
    public static DashboardFragment newInstance(boolean isSingle) {
        Bundle bundle = new Bundle();
        bundle.putBoolean("isSingle", isSingle);
        DashboardFragment fragment = new DashboardFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * onCreateView
     *
     * @param inflater           填充器
     * @param container          容器
     * @param savedInstanceState 重建
     * @return View
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.ui_fragment_dashboard, container, false);


        backButton = rootView.findViewById(R.id.iv_common_back_chevron_back);
        // The back button finishes the host activity rather than popping this fragment.
        backButton.setOnClickListener(this::onBackClicked);
        refreshLayout = rootView.findViewById(R.id.refresh_loading_layout);
        refreshLayout.setEnableRefresh(true);
        // Pulling down calls onRefresh, which asks the presenter to reload all home data. The
        // spinner stops only when the presenter calls stopRefresh.
        refreshLayout.setOnRefreshListener(this::onRefresh);
        banner = rootView.findViewById(R.id.banner_home_dashboard);
        Resources resources = getResources();
        DisplayMetrics displayMetrics = resources.getDisplayMetrics();
        float density = displayMetrics.density;
        int width = displayMetrics.widthPixels;
        // The banner keeps a 330:150 aspect ratio across the screen width minus 32dp of side
        // space. For example, width 1080 and density 3 give (1080 − 96) × 150 / 330 = 447.27,
        // truncated to 447 px.
        int heightBanner = (int) ((width - density * 32f) * 150f / 330f);
        // The cast requires the banner's parent in the layout to be a RelativeLayout.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) banner.getLayoutParams();
        layoutParams.height = heightBanner;
        banner.setLayoutParams(layoutParams);
        // Auto loop is off, so the banner moves only when the user swipes.
        banner.isAutoLoop(false);
        bannerIndicator = rootView.findViewById(R.id.indicator_home_banner);



        typeGroup = rootView.findViewById(R.id.group_home_dashboard_type);
        typeGroup.setOnClickItemListener(this::onTypeSelected);
        customDateLayout = rootView.findViewById(R.id.layout_home_dashboard_custom_data);
        dataLayout = rootView.findViewById(R.id.layout_home_dashboard_data);
        dataLayout.setOnClickDataListener(this::onDataItemSelected);
        startDateText = rootView.findViewById(R.id.tv_home_dashboard_start);
        startDateText.setOnClickListener(this::showStartPicker);
        endDateText = rootView.findViewById(R.id.tv_home_dashboard_end);
        endDateText.setOnClickListener(this::showEndPicker);
        // Each picker is created once per view and dismissed in onDestroyView. All six pickers
        // share the same title string.
        startDatePicker = new BottomDatePicker(getContext());
        startDatePicker.setPickerTitle(getString(R.string.to));
        startDatePicker.setOnDateSelectedListener(this::onStartDatePicked);
        endDatePicker = new BottomDatePicker(getContext());
        endDatePicker.setPickerTitle(getString(R.string.to));
        endDatePicker.setOnDateSelectedListener(this::onEndDatePicked);



        TabLayout tagTabLayout = rootView.findViewById(R.id.tl_home_dashboard_title);
        // The tag tab listener is added before any tab exists. TabLayout selects the first tab it
        // adds, so onTabSelected fires during the loop below. The presenter field is still null at
        // that point, and the null check skips that call.
        tagTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                if (presenter != null) {
                    // Tab position plus one becomes the presenter's tag, so position 0 sends "1".
                    // That is the only tag for which the presenter opens the customer list from a
                    // data item tap. Every selection after startup reloads the report statistics.
                    presenter.showTitle((tab.getPosition() + 1) + "");
                }
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }


        });
        tagTabLayout.setTabMode(TabLayout.MODE_FIXED);
        // Tag tab labels come from a string array, each shown in a custom tab view inflated
        // without a parent.
        String[] titles = getContext().getResources().getStringArray(R.array.in_dashboard_tag_titles);
        for (String title : titles) {
            TabLayout.Tab tag = tagTabLayout.newTab();
            View view = LayoutInflater.from(getActivity()).inflate(R.layout.ui_dashboard_tag, null);
            TextView titleView = view.findViewById(R.id.tv_common_dashboard_tab_title);
            titleView.setText(title);
            tag.setCustomView(view);
            tagTabLayout.addTab(tag);
        }





        rangeGroup = rootView.findViewById(R.id.group_home_range_type);
        // The amount-statistics section is wired like the report section above, but its handlers
        // call the presenter's team-named setters.
        rangeGroup.setOnClickItemListener(this::onRangeTypeSelected);
        customRangeLayout = rootView.findViewById(R.id.layout_home_customer_data);
        rangeDataLayout = rootView.findViewById(R.id.layout_home_range_data);
        rangeStartText = rootView.findViewById(R.id.tv_home_customer_start);
        rangeStartText.setOnClickListener(this::showRangeStartPicker);
        rangeEndText = rootView.findViewById(R.id.tv_home_customer_end);
        rangeEndText.setOnClickListener(this::showRangeEndPicker);
        rangeStartPicker = new BottomDatePicker(getContext());
        rangeStartPicker.setPickerTitle(getString(R.string.to));
        rangeStartPicker.setOnDateSelectedListener(this::onRangeStartDatePicked);
        rangeEndPicker = new BottomDatePicker(getContext());
        rangeEndPicker.setPickerTitle(getString(R.string.to));
        rangeEndPicker.setOnDateSelectedListener(this::onRangeEndDatePicked);



        teamGroup = rootView.findViewById(R.id.group_home_team_type);
        // The team section's type and dates are not loaded here. The presenter posts them as
        // filter events.
        teamGroup.setOnClickItemListener(this::onTeamTypeSelected);
        teamCustomLayout = rootView.findViewById(R.id.layout_home_team_data);
        teamStartText = rootView.findViewById(R.id.tv_home_team_start);
        teamStartText.setOnClickListener(this::showTeamStartPicker);
        teamEndText = rootView.findViewById(R.id.tv_home_team_end);
        teamEndText.setOnClickListener(this::showTeamEndPicker);
        teamStartPicker = new BottomDatePicker(getContext());
        teamStartPicker.setPickerTitle(getString(R.string.to));
        teamStartPicker.setOnDateSelectedListener(this::onTeamStartDatePicked);
        teamEndPicker = new BottomDatePicker(getContext());
        teamEndPicker.setPickerTitle(getString(R.string.to));
        teamEndPicker.setOnDateSelectedListener(this::onTeamEndDatePicked);
        placeholderText = rootView.findViewById(R.id.webview_no_data_placeholder);

        tabLayout = rootView.findViewById(R.id.tl_home_dashboard);
        // This listener reads the viewPager field, which is assigned below. Tabs are added to this
        // bar only by setupTabs, which presenter.start calls after the field is set, so switching
        // a tab always finds the pager.
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                viewPager.setCurrentItem(tab.getPosition());
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }


        });
        tabLayout.setTabMode(TabLayout.MODE_FIXED);
        bottomBar = rootView.findViewById(R.id.home_dashboard_bottom_bar);
        viewPager = rootView.findViewById(R.id.vp_home_page);
        // The child fragment manager makes the pages children of this fragment, tied to its
        // lifecycle.
        pagerAdapter = new TabPagerAdapter(getChildFragmentManager());
        viewPager.setAdapter(pagerAdapter);
        presenter = new DashboardPresenter(this, new DataRepository());
        // setRefreshing must come before start, because start reads the stored flag to call
        // setBackVisible.
        presenter.setRefreshing(getArguments().getBoolean("isSingle"));
        presenter.start();
        return rootView;
    }



    /**
     * onDestroyView
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The presenter is told to stop first, then any picker dialogs still open are dismissed so
        // none outlives the destroyed view.
        presenter.onDestroy();
        if (startDatePicker != null) {
            startDatePicker.dismiss();
        }
        if (endDatePicker != null) {
            endDatePicker.dismiss();
        }

        if (rangeStartPicker != null) {
            rangeStartPicker.dismiss();
        }
        if (rangeEndPicker != null) {
            rangeEndPicker.dismiss();
        }

        if (teamStartPicker != null) {
            teamStartPicker.dismiss();
        }
        if (teamEndPicker != null) {
            teamEndPicker.dismiss();
        }

    }

    /**
     * 带返回
     *
     * @param backable
     */
    @Override
    public void setBackVisible(boolean backable) {
        if (backable) {
            backButton.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE, not GONE, keeps the button's space so the header layout does not shift.
            backButton.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * 返回
     *
     * @param v
     */
    private void onBackClicked(View v) {
        getActivity().finish();
    }

    /**
     * 刷新
     *
     * @param refreshLayout
     */
    private void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // hideLoading in the presenter re-requests the full home payload. It calls stopRefresh on
        // both success and error, so the spinner always ends.
        presenter.hideLoading();
    }

    /**
     * 结束刷新
     */
    @Override
    public void stopRefresh() {
        refreshLayout.finishRefresh();
    }

    /**
     * 启动tab
     */
    @Override
    public void setupTabs(@ArrayRes int serverNames, @ArrayRes int localNames) {
        // The two arrays are matched by index. The server array supplies the labels shown in
        // tabLayout, and the local array supplies the titles the pager turns into pages. Tab i
        // selects page i through the listener set in onCreateView.
        String[] serverTitles = getResources().getStringArray(serverNames);
        String[] localTitles = getResources().getStringArray(localNames);
        // Pages are registered before tabs are added, so the first tab's automatic selection finds
        // page 0.
        pagerAdapter.setTitles(Arrays.asList(localTitles));
        for (String title : serverTitles) {
            TabLayout.Tab tag = tabLayout.newTab();
            View view = LayoutInflater.from(getActivity()).inflate(R.layout.ui_dashboard_tag, null);
            TextView titleView = view.findViewById(R.id.tv_common_dashboard_tab_title);
            titleView.setText(title);
            tag.setCustomView(view);
            tabLayout.addTab(tag);
        }
    }

    /**
     * 重置数据
     */
    @Override
    public void resetFilters() {
        // The presenter calls this after every home data load, so a refresh puts all three radio
        // groups back to their initial choice.
        typeGroup.reset();
        rangeGroup.reset();
        teamGroup.reset();
    }

    /**
     * 打开客户列表页
     *
     * @param position 切换Tab
     * @param type     客户标签
     * @param start    开始时间
     * @param end      结束时间
     */
    @Override
    public void openCustomerList(int position, String type, String start, String end) {
        // Opens the customer list through the router with the tab position, type code and date
        // range. Both the identity and id extras are sent as empty strings.
        DefaultUriRequest request = new FragmentUriRequest(this, "/start_customer_list");
        request.putExtra("position", position);
        request.putExtra("type", type);
        request.putExtra("start", start);
        request.putExtra("end", end);
        request.putExtra("indentity", "");
        request.putExtra("id", "");
        Router.startUri(request);
    }

    /**
     * 展示金额统计时间
     *
     * @param start
     * @param end
     */
    @Override
    public void showCountStats(String start, String end) {
        // Writes the amount-statistics text boxes; start S is shown as "<S" and end E as "-E>",
        // matching what the pickers write.
        rangeStartText.setText(String.format("<%s", start));
        rangeEndText.setText(String.format("-%s>", end));
    }

    /**
     * 打开团队列表页
     *
     * @param customerOrTeam
     */
    @Override
    public void openTeamList(int customerOrTeam) {
        DefaultUriRequest request = new FragmentUriRequest(this, "/start_team_list");
        request.putExtra("position", customerOrTeam);
        Router.startUri(request);
    }

    /**
     * 展示报单统计时间
     *
     * @param start
     * @param end
     */
    @Override
    public void showStartEndDates(String start, String end) {
        // Fills the report section's text boxes in the same "<start" / "-end>" form.
        startDateText.setText(String.format("<%s", start));
        endDateText.setText(String.format("-%s>", end));
    }

    /**
     * 展示客户筛选时间
     *
     * @param start
     * @param end
     */
    @Override
    public void showRangeDates(String start, String end) {
        // Fills the team section's text boxes, whose picks go to the presenter's customer filter.
        teamStartText.setText(String.format("<%s", start));
        teamEndText.setText(String.format("-%s>", end));
    }

    /**
     * 展示轮播图
     *
     * @param items
     */
    @Override
    public void showBanners(List<HomeBannerAdapter.BannerItem> items) {
        // A new adapter is built on every call, replacing any previous banner items. Passing false
        // uses the indicator view already placed in the layout instead of attaching it into the
        // banner.
        banner.setAdapter(new HomeBannerAdapter(this, items));
        banner.setIndicator(bannerIndicator, false);
    }

    /**
     * 展示报单统计数据
     *
     * @param statistics
     * @param showItems
     */
    @Override
    public void bindTypeData(TeamStats.DataStatistics statistics, boolean showItems) {
        String[] titles = getContext().getResources().getStringArray(R.array.in_dashboard_report_items);
        List<LayoutItem> items = new ArrayList<>();
        // Titles and values are paired by index. Indices 0 to 5 take report, accessing, island,
        // earnest money, trade and invalid counts in that order. A title beyond index 5 gets no
        // value.
        for (int i = 0; i < titles.length; i++) {
            LayoutItem item = new LayoutItem();
            item.setTitle(titles[i]);
            switch (i) {
                case 0:
                    item.setValue(String.valueOf(statistics.getReportNumber()));
                    break;
                case 1:
                    item.setValue(String.valueOf(statistics.getAccessingNumber()));
                    break;
                case 2:
                    item.setValue(String.valueOf(statistics.getIslandNumber()));
                    break;
                case 3:
                    item.setValue(String.valueOf((statistics.getEarnestMoneyNumber())));
                    break;
                case 4:
                    item.setValue(String.valueOf(statistics.getTradeNumber()));
                    break;
                case 5:
                    item.setValue(String.valueOf(statistics.getInvalidNumber()));
                    break;
            }
            items.add(item);
        }
        // showItems is true only for the full home load, which builds the group. Filter reloads
        // pass false and only update the values.
        if (showItems) {
            dataLayout.setGroup(items);
        } else {
            dataLayout.updateGroup(items);
        }
    }

    /**
     * 展示已（未）发放
     *
     * @param data
     * @param showItems
     */
    @Override
    public void bindRangeData(TeamStats.MoneyData data, boolean showItems) {
        String[] titles = getContext().getResources().getStringArray(R.array.in_dashboard_money_items);
        List<LayoutItem> items = new ArrayList<>();
        // Indices 0 to 2 take total, already-paid and not-yet-paid amounts. Any further title gets
        // no value.
        for (int i = 0; i < titles.length; i++) {
            LayoutItem item = new LayoutItem();
            item.setTitle(titles[i]);
            switch (i) {
                case 0:
                    item.setValue(String.valueOf(data.getTotalAmount()));
                    break;
                case 1:
                    item.setValue(String.valueOf(data.getAlreadyAmount()));
                    break;
                case 2:
                    item.setValue(String.valueOf(data.getNotAmount()));
                    break;
            }
            items.add(item);
        }
        if (showItems) {
            rangeDataLayout.setGroup(items);
        } else {
            rangeDataLayout.updateGroup(items);
        }
    }

    /**
     * 选择报单类型
     *
     * @param position 选中索引
     */
    private void onTypeSelected(int position) {
        // Position 0 sends an empty type, and any other position sends its number as text. For
        // example, 2 sends "2". Position 3 sends "3", which makes the presenter use the custom
        // dates, so the date row is shown only then.
        presenter.selectStatType(position != 0 ? position + "" : "");
        if (position == 3) {
            customDateLayout.setVisibility(View.VISIBLE);
        } else {
            customDateLayout.setVisibility(View.GONE);
        }
    }

    /**
     * 选择数据项
     *
     * @param position 选中索引
     */
    private void onDataItemSelected(int position) {
        // The tapped item's index becomes the customer list tab, after the presenter adjusts it by
        // account class.
        presenter.showCount(position);
    }

    /**
     * 选择开始时间
     *
     * @param v
     */
    private void showStartPicker(View v) {
        startDatePicker.show();
    }

    /**
     * 选择结束时间
     *
     * @param v
     */
    private void showEndPicker(View v) {
        endDatePicker.show();
    }

    /**
     * 显示开始时间
     *
     * @param date
     */
    private void onStartDatePicked(Date date) {
        // The same yyyy-MM-dd text is shown and sent to the presenter. Locale.CHINA fixes the
        // formatting locale regardless of device settings.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
        startDateText.setText(String.format("<%s", format.format(date)));
        presenter.setStartDate(format.format(date));
    }

    /**
     * 显示结束时间
     *
     * @param date
     */
    private void onEndDatePicked(Date date) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
        endDateText.setText(String.format("-%s>", format.format(date)));
        presenter.setEndDate(format.format(date));
    }





    /**
     * 选择金额统计类型
     *
     * @param position 选中索引
     */
    private void onRangeTypeSelected(int position) {
        // Same type mapping as the report section. The result goes to the presenter's team type,
        // and position 3 reveals the custom date row.
        presenter.selectTeamType(position != 0 ? position + "" : "");
        if (position == 3) {
            customRangeLayout.setVisibility(View.VISIBLE);
        } else {
            customRangeLayout.setVisibility(View.GONE);
        }
    }

    /**
     * 选择开始时间
     *
     * @param v
     */
    private void showRangeStartPicker(View v) {
        rangeStartPicker.show();
    }

    /**
     * 选择结束时间
     *
     * @param v
     */
    private void showRangeEndPicker(View v) {
        rangeEndPicker.show();
    }

    /**
     * 显示开始时间
     *
     * @param date
     */
    private void onRangeStartDatePicked(Date date) {
        // Amount-section dates are sent with dashes. Only the report loader in the presenter
        // converts them.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
        rangeStartText.setText(String.format("<%s", format.format(date)));
        presenter.setTeamStartDate(format.format(date));
    }

    /**
     * 显示结束时间
     *
     * @param date
     */
    private void onRangeEndDatePicked(Date date) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
        rangeEndText.setText(String.format("-%s>", format.format(date)));
        presenter.setTeamEndDate(format.format(date));
    }





    /**
     * 选择客户类型
     *
     * @param position 选中索引
     */
    private void onTeamTypeSelected(int position) {
        // Same mapping for the team group; the presenter posts the choice as a filter event
        // instead of loading data.
        presenter.selectCustomerType(position != 0 ? position + "" : "");
        if (position == 3) {
            teamCustomLayout.setVisibility(View.VISIBLE);
        } else {
            teamCustomLayout.setVisibility(View.GONE);
        }
    }

    /**
     * 选择开始时间
     *
     * @param v
     */
    private void showTeamStartPicker(View v) {
        teamStartPicker.show();
    }

    /**
     * 选择结束时间
     *
     * @param v
     */
    private void showTeamEndPicker(View v) {
        teamEndPicker.show();
    }

    /**
     * 显示开始时间
     *
     * @param date
     */
    private void onTeamStartDatePicked(Date date) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
        teamStartText.setText(String.format("<%s", format.format(date)));
        // The team start date goes to the presenter's showUnit, which stores it as the customer
        // start date and posts a filter event.
        presenter.showUnit(format.format(date));
    }

    /**
     * 显示结束时间
     *
     * @param date
     */
    private void onTeamEndDatePicked(Date date) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
        teamEndText.setText(String.format("-%s>", format.format(date)));
        presenter.setCustomerEndDate(format.format(date));
    }

    /**
     * 显示空状态
     */
    @Override
    public void showEmptyState() {
        // Shows the empty text, hides the page tabs, and sets the bottom bar's bottom margin to
        // zero on its layout params. The presenter calls this before adding tabs for one identity.
        placeholderText.setText(R.string.text_common_empty_ellipsis);
        tabLayout.setVisibility(View.GONE);
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) bottomBar.getLayoutParams();
        params.bottomMargin = 0;
    }

    /**
     * 传过滤事件
     */
    @Override
    public void postFilterEvent(String type, String start, String end) {
        // Posts the three strings on the default EventBus, where any registered StringTriple
        // subscriber receives them.
        EventBus.getDefault().post(new StringTriple(type, start, end));
    }

}
