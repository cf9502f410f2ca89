/*
 * Builds the report screen: a header of summary figures, a tab strip that drives a swipe-locked
 * pager of list pages, and an end-side filter drawer with two check groups and two date pickers.
 * User actions are not sent to the presenter. Search, the checkbox, filter confirmation and picked
 * dates are each posted as EventBus events for other subscribers. The four fragment arguments feed
 * both the pager adapter and the presenter. The presenter is created last and may call back into
 * the view at once.
 */
package app.report.view;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.drawerlayout.widget.DrawerLayout;

import app.ArrayIds;
import app.IdRes;
import app.LayoutRes;
import app.StringRes;
import app.report.view.CheckEvent;
import app.report.view.model.CheckItem;
import app.report.view.model.EndTimeEvent;
import app.report.view.FilterEvent;
import app.report.view.model.ReportDataSourceFactory;
import app.report.view.SearchEvent;
import app.report.view.model.StartTimeEvent;

import com.brinoza.business.city.widget.BottomDatePicker;
import com.brinoza.feature.widget.SmartCheckBoxGroup;
import com.brinoza.sdk.ui.widget.NoScrollViewPager;
import com.google.android.material.tabs.TabLayout;

import base.ui.BaseFragment;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class ReportFragment extends BaseFragment implements ReportView {
    public DrawerLayout drawerLayout;
    public ImageView filterIcon;
    public CheckBox checkBox;
    public LinearLayout container;
    public TextView amountText;
    public TextView statusText;
    public TextView countText;
    public TextView headerText;
    public TextView rateText;
    public TextView totalText;
    public TabLayout tabLayout;
    public NoScrollViewPager viewPager;
    public ReportPagerAdapter adapter;
    public SmartCheckBoxGroup typeGroup, periodGroup;
    public LinearLayout visibilityLayout;
    public TextView startDateText, endDateText;
    public BottomDatePicker startPicker, endPicker;
    public ReportPresenter presenter;

    /**
     * Stores the four values as fragment arguments; onCreateView reads them back, so the fragment
     * should be created through here.
     */
    public static ReportFragment newInstance(String projectId, String type, String startDate, String endDate) {
        Bundle args = new Bundle();
        args.putString("projectId", projectId);
        args.putString("type", type);
        args.putString("startDate", startDate);
        args.putString("endDate", endDate);
        ReportFragment fragment = new ReportFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        @SuppressLint("InflateParams") final View view = inflater.inflate(LayoutRes.fragment_report, container, false);
        drawerLayout = view.findViewById(IdRes.drawer_layout);
        // Locking the drawer closed stops swipes from opening it. It opens only through openDrawer
        // when the filter icon is tapped, and it closes on confirm.
        drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);

        view.findViewById(IdRes.iv_back).setOnClickListener(v -> onBackClick(v));
        EditText edit = view.findViewById(IdRes.et_search);
        // Only the search action is consumed and posts the typed text. Any other action returns
        // false, so the keyboard's default handling still runs.
        edit.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                EventBus.getDefault().post(new SearchEvent(v.getText().toString()));
                return true;
            }
            return false;
        });
        filterIcon = view.findViewById(IdRes.iv_filter);
        filterIcon.setOnClickListener(v -> openDrawer(v));
        checkBox = view.findViewById(IdRes.check_box);
        // Checked posts "0" and unchecked posts an empty string, so subscribers get the filter
        // value and not a boolean.
        checkBox.setOnCheckedChangeListener((buttonView, isChecked) -> EventBus.getDefault().post(new CheckEvent(isChecked ? "0" : "")));
        this.container = view.findViewById(IdRes.ll_container);
        amountText = view.findViewById(IdRes.tv_amount);
        statusText = view.findViewById(IdRes.tv_status);
        countText = view.findViewById(IdRes.tv_count);
        headerText = view.findViewById(IdRes.tv_header);
        rateText = view.findViewById(IdRes.tv_rate);
        totalText = view.findViewById(IdRes.tv_total);
        tabLayout = view.findViewById(IdRes.tab_layout);
        // Tabs and pager are linked by hand: choosing a tab moves the pager to the same index.
        // Reselect and unselect need no action.
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                getViewPager(ReportFragment.this).setCurrentItem(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }
        });
        tabLayout.setTabMode(TabLayout.MODE_FIXED);//设置TabLayout的模式
        // The pager is assigned before any tab is added. Adding the first tab selects it and fires
        // onTabSelected, which reads this field.
        viewPager = view.findViewById(IdRes.view_pager);
        // The adapter copies the same four arguments into every page it creates. If the fragment
        // has no arguments, getArguments() returns null and this line throws.
        adapter = new ReportPagerAdapter(getChildFragmentManager(), getArguments().getString("projectId"), getArguments().getString("type"), getArguments().getString("startDate"), getArguments().getString("endDate"));
        String[] titles = getContext().getResources().getStringArray(ArrayIds.report_tabs);//取得页卡标题数组
        // Setting titles also sets the page count, so the pager has one page for each tab built in
        // the loop below.
        adapter.setTitles(Arrays.asList(titles));
        for (String title : titles) {
            TabLayout.Tab tab = tabLayout.newTab();
            @SuppressLint("InflateParams") View customView = LayoutInflater.from(getActivity()).inflate(LayoutRes.item_report_tab, null);
            // This local shadows the countText field and holds only the tab's title label.
            TextView countText = customView.findViewById(IdRes.tv_tab_title);
            countText.setText(title);
            tab.setCustomView(customView);
            tabLayout.addTab(tab);
        }
        viewPager.setAdapter(adapter);
        // An empty listener makes the drawer panel clickable, so taps on it are consumed and do
        // not reach the content behind it.
        view.findViewById(IdRes.ll_drawer).setOnClickListener(v -> {
        });
        typeGroup = view.findViewById(IdRes.group_type);
        List<CheckItem> groups = new ArrayList<>();
        String[] types = getResources().getStringArray(ArrayIds.report_types);
        // The first type entry gets value "0" and starts checked; the second gets "3". Entries
        // past the second get no value. updateVisibility reads these two values.
        for (int i = 0; i < types.length; i++) {
            CheckItem item = new CheckItem();
            item.setName(types[i]);
            if (i == 0) {
                item.setValue("0");
                item.setCheck(true);
            } else if (i == 1) {
                item.setValue("3");
            }
            groups.add(item);
        }
        typeGroup.setGroup(groups);
        // Each change in the type group is passed on as a map of its checked values, so the
        // date-range row can be shown or hidden.
        typeGroup.setListener(map -> updateVisibility(map));
        visibilityLayout = view.findViewById(IdRes.ll_date_range);
        startDateText = view.findViewById(IdRes.tv_start_date);
        startDateText.setOnClickListener(v -> showStartPicker(v));
        endDateText = view.findViewById(IdRes.tv_end_date);
        endDateText.setOnClickListener(v -> showEndPicker(v));
        // The pickers are built from the context and are not views in this layout, so
        // onDestroyView dismisses them itself.
        startPicker = new BottomDatePicker(getContext());
        startPicker.setPickerTitle(getString(StringRes.date_picker_title));
        startPicker.setOnDateSelectedListener(date -> onStartDateChanged(date));
        endPicker = new BottomDatePicker(getContext());
        endPicker.setPickerTitle(getString(StringRes.date_picker_title));
        endPicker.setOnDateSelectedListener(date -> onEndDateChanged(date));
        periodGroup = view.findViewById(IdRes.group_period);
        List<CheckItem> items = new ArrayList<>();
        String[] periods = getResources().getStringArray(ArrayIds.report_periods);
        // Period values do not follow index order. Index 0 maps to "-1" and starts checked, then
        // "0", "2" and "1" for indexes 1 to 3. Entries past index 3 get no value.
        for (int i = 0; i < periods.length; i++) {
            CheckItem item = new CheckItem();
            item.setName(periods[i]);
            switch (i){
                case 0:
                    item.setValue("-1");
                    item.setCheck(true);
                    break;
                case 1:
                    item.setValue("0");
                    break;
                case 2:
                    item.setValue("2");
                    break;
                case 3:
                    item.setValue("1");
                    break;
            }
            items.add(item);
        }
        periodGroup.setGroup(items);
        view.findViewById(IdRes.tv_reset).setOnClickListener(v -> resetFilters(v));
        view.findViewById(IdRes.tv_confirm).setOnClickListener(v -> applyFilters(v));

        // load must run before start, because start sends the projectId and params that load
        // stores. Both run only after every view field above is assigned, since start may call
        // showDates or showNoData at once.
        presenter = new ReportPresenterImpl(this, new ReportDataSourceFactory());
        presenter.load(getArguments().getString("projectId"), getArguments().getString("type"), getArguments().getString("startDate"), getArguments().getString("endDate"));
        presenter.start();
        return view;
    }

    /**
     * Lets the anonymous tab listener reach the pager. The field is read at call time, not
     * captured once.
     */
    public static NoScrollViewPager getViewPager(ReportFragment fragment) {
        return fragment.viewPager;
    }

    private void onBackClick(View view) {
        // Back closes the whole host activity, not just this fragment.
        getActivity().finish();
    }

    /**
     * Reset only restores index 0 in each group, the same defaults checked when the groups were
     * built. No event is posted until confirm is tapped.
     */
    private void resetFilters(View view) {
        typeGroup.clearCheck();
        typeGroup.setSelect(0);
        periodGroup.clearCheck();
        periodGroup.setSelect(0);
    }

    /**
     * Only the first checked value of each group is sent. get(0) needs each group to have at least
     * one checked item.
     */
    private void applyFilters(View view) {
        List<String> types = typeGroup.getCheckValueList();
        List<String> period = periodGroup.getCheckValueList();
        EventBus.getDefault().post(new FilterEvent(types.get(0), period.get(0)));
        drawerLayout.closeDrawers();
    }

    private void openDrawer(View view) {
        drawerLayout.openDrawer(Gravity.END);
    }

    /**
     * The value "0" hides the date range and "3" shows it. Any other value leaves it unchanged.
     * With several entries, the last match in HashMap order decides.
     */
    private void updateVisibility(HashMap<String, String> result) {
        for (Map.Entry<String, String> entry : result.entrySet()) {
            if (entry.getValue().equals("0"))
                visibilityLayout.setVisibility(View.GONE);
            else if (entry.getValue().equals("3"))
                visibilityLayout.setVisibility(View.VISIBLE);
        }
    }

    private void showStartPicker(View view) {
        startPicker.show();
    }

    /**
     * The label shows the date with a leading "<". The event carries the bare yyyy-MM-dd text, so
     * subscribers get no label markup.
     */
    private void onStartDateChanged(Date date) {
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
        startDateText.setText(String.format("<%s", formatter.format(date)));
        EventBus.getDefault().post(new StartTimeEvent(formatter.format(date)));
    }

    private void showEndPicker(View view) {
        endPicker.show();
    }

    /**
     * The end label is wrapped as "-date>", so the two labels read together as "<start" "-end>".
     */
    private void onEndDateChanged(Date date) {
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
        endDateText.setText(String.format("-%s>", formatter.format(date)));
        EventBus.getDefault().post(new EndTimeEvent(formatter.format(date)));
    }

    @Override
    public void showSummary(String money, String count, String performance, String totalMoney) {
        amountText.setText(money);
        countText.setText(count);
        rateText.setText(performance);
        totalText.setText(totalMoney);
    }

    @Override
    public void showDates(String startDate, String endDate) {
        filterIcon.setVisibility(View.VISIBLE);
        statusText.setText(StringRes.report_status_dated);
        headerText.setText(StringRes.report_header_dated);
        startDateText.setText(String.format("<%s", startDate));
        endDateText.setText(String.format("-%s>", endDate));
    }

    @Override
    public void showNoData() {
        checkBox.setVisibility(View.VISIBLE);
        container.setVisibility(View.GONE);
        statusText.setText(StringRes.report_status_no_data);
    }

    /**
     * The presenter is destroyed along with the view. The pickers are null-checked because
     * onCreateView may not have reached them.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        presenter.destroy();
        if (startPicker != null)
            startPicker.dismiss();
        if (endPicker != null)
            endPicker.dismiss();
    }
}
