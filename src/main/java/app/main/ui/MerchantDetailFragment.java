/*
 * Shows a detail screen for either a broker or a store, chosen by the "identity" argument that
 * newInstance stores. onCreateView binds the views and wires the back/add buttons, tabs, radio
 * groups, data layouts and four date pickers to presenter calls. It then sets up the combined
 * chart, creates a StatsPresenter with the id and identity, and calls initData. The presenter
 * answers through the MainView callbacks, which fill the summary grids, chart and header, or route
 * to other screens with Router. EventBus registration is opened in onCreateView and closed, with
 * presenter.release, in onDestroyView. A CloseEvent or UploadSuccessEvent finishes the host
 * activity.
 */
package app.main.ui;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brinoza.business.city.widget.AutoDataLayout;
import com.brinoza.business.city.widget.AutoRadioGroup;
import com.brinoza.business.city.widget.BottomDatePicker;
import com.github.mikephil.charting.charts.CombinedChart;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.CombinedData;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.google.android.material.tabs.TabLayout;

import app.R;
import app.main.common.event.CloseEvent;
import app.main.stat.bean.StatItem;
import g.i.a.b.q.stats.api2.StatsApiImpl;
import app.store.upload.data.UploadSuccessEvent;
import app.model.AgentResponse;
import app.model.NumberSummary;
import app.model.RecordSummary;
import app.util.LinkOpener;
import com.sankuai.waimai.router.Router;
import com.sankuai.waimai.router.common.DefaultUriRequest;
import com.sankuai.waimai.router.common.FragmentUriRequest;
import base.ui.BaseFragment;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 经纪人或门店详情页
 */
public class MerchantDetailFragment extends BaseFragment implements MainView{

    /**
     * Made visible only by the store branch of showChoice, when the status is "1" or "2"; a click
     * goes to onAddClick.
     */
    public ImageView addButton;
    public LinearLayout firstTypeLayout;
    public LinearLayout secondTypeLayout;
    public BottomDatePicker startDatePicker;
    public BottomDatePicker endDatePicker;
    public TextView startDateText;
    public TextView endDateText;
    public TextView startTimeText;
    public TextView endTimeText;
    public BottomDatePicker startTimePicker;
    public BottomDatePicker endTimePicker;
    public TextView titleText;//名称
    public TextView nameText;
    public TextView phoneText;//电话（经纪人/商铺）
    public TextView contactText;//联系方式
    public TextView shopownerNameText;//业主名称
    public TextView shopownerPhoneText;//业主电话
    public TextView summaryText;//小编码
    public TextView statusDetailText;//状态说明
    public LinearLayout storeInfoLayout;
    public LinearLayout shopownerLayout;
    public LinearLayout infoLayout;
    public TextView statusText;
    /**
     * Filled by showChoice and shown in nameText: the agent name for a broker, the formatted
     * company and store title for a store.
     */
    public String displayName = null;
    /**
     * Filled by showChoice and shown in summaryText: the formatted company and store title for a
     * broker, the store id code for a store.
     */
    public String summary = null;
    /**
     * Null until showChoice has run; it holds the agent id or the store id, and onAddClick sends
     * it as the "id" extra.
     */
    public String targetId;//希望跳转页面的ID
    /**
     * Taps on a dataLayout item reach onProgressSelected; statusDataLayout is filled only by
     * showStatus.
     */
    public AutoDataLayout dataLayout, statusDataLayout;
    public CombinedChart chart;
    /**
     * Assigned near the end of onCreateView, so listeners that can fire earlier must check it for
     * null, as the tab listener does.
     */
    public MainPresenter presenter;

    /**
     * Opens the agent phone stored in the AgentInfo that showChoice captured when it set this
     * listener.
     */
    private void onAgentPhoneClick(AgentResponse.AgentInfo agentInfo, View v){
        LinkOpener.open(getContext(), agentInfo.getAgentPhone());
    }

    /**
     * Also opens the agent phone, which is the value showChoice writes into contactText for a
     * store.
     */
    private void onContactClick(AgentResponse.AgentInfo agentInfo, View v){
        LinkOpener.open(getContext(), agentInfo.getAgentPhone());
    }

    /**
     * Uses the shop owner phone from the same captured AgentInfo.
     */
    private void onShopownerPhoneClick(AgentResponse.AgentInfo agentInfo, View v){
        LinkOpener.open(getContext(), agentInfo.getShopownerPhone());
    }

    private void onBackClick(View view){
        getActivity().finish();
    }

    /**
     * The "identity" argument must be present, because equals is called on it. Any value other
     * than "broker" takes the store route, and only the broker route adds isEdited. Both routes
     * pass targetId, which is still null if showChoice has not run yet.
     */
    private void onAddClick(View v){
        DefaultUriRequest builder;
        if(getArguments().getString("identity").equals("broker")){
            builder = new FragmentUriRequest(this, "/start_broker_add");
            builder.putExtra("isEdited", true);
        }else {
            builder = new FragmentUriRequest(this, "/start_store_add");
        }
        builder.putExtra("id", targetId);
        Router.startUri(builder);
    }

    /**
     * The index is the tapped item's position in the list last given to dataLayout, in the order
     * of the label array used by showDetail or showSheet.
     */
    private void onProgressSelected(int index){
        presenter.setProgress(index);
    }

    private void onHideProgressClick(View v){
        presenter.hideProgress();
    }

    private void onShowProgressClick(View v){
        presenter.showProgress();
    }

    /**
     * Index 0 sends an empty string and any other index sends its decimal text, so 2 sends "2".
     * firstTypeLayout is shown only at index 3 and hidden for every other index.
     */
    private void onFirstTypeSelected(int index){
        presenter.showHint(index == 0 ? "" : String.valueOf(index));
        if(index==3){
            firstTypeLayout.setVisibility(View.VISIBLE);
        }else{
            firstTypeLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Same mapping as onFirstTypeSelected, but sent to showWarning and toggling secondTypeLayout.
     */
    private void onSecondTypeSelected(int index){
        presenter.showWarning(index == 0 ? "" : String.valueOf(index));
        if(index==3){
            secondTypeLayout.setVisibility(View.VISIBLE);
        }else{
            secondTypeLayout.setVisibility(View.GONE);
        }
    }

    private void showStartDatePicker(View v){
        startDatePicker.show();
    }

    private void showEndDatePicker(View v){
        endDatePicker.show();
    }


    /**
     * The text view shows the date with a "<" prefix, while the presenter gets the bare yyyy-MM-dd
     * string. The formatter is built on each call with the CHINA locale, so digits and order stay
     * fixed.
     */
    private void onStartDateSelected(Date date){
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
        startDateText.setText(String.format("<%s", sdf.format(date)));
        presenter.showSubtitle(sdf.format(date));
    }

    /**
     * The "-" prefix and ">" suffix pair this text with the start text so the two read as one
     * bracketed range.
     */
    private void onEndDateSelected(Date date){
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
        endDateText.setText(String.format("-%s>", sdf.format(date)));
        presenter.showTitle(sdf.format(date));
    }

    private void showStartTimePicker(View v){
        startTimePicker.show();
    }

    private void showEndTimePicker(View v){
        endTimePicker.show();
    }


    /**
     * Same formatting as the date pair, but this second pair of pickers reports to openPage and
     * openLink instead of the subtitle and title.
     */
    private void onStartTimeSelected(Date date){
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
        startTimeText.setText(String.format("<%s", sdf.format(date)));
        presenter.openPage(sdf.format(date));
    }

    private void onEndTimeSelected(Date date){
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
        endTimeText.setText(String.format("-%s>", sdf.format(date)));
        presenter.openLink(sdf.format(date));
    }

    /**
     * Both values go into the arguments bundle, so they are read back through getArguments after
     * the fragment is recreated. identity is compared with "broker" and "store" elsewhere.
     */
    public static MerchantDetailFragment newInstance(String id, String identity){
        Bundle bundle = new Bundle();
        bundle.putString("id", id);
        bundle.putString("identity", identity);
        MerchantDetailFragment fragment = new MerchantDetailFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Static accessor used by the anonymous tab listener to reach the presenter field of the
     * enclosing fragment.
     */
    public static MainPresenter getPresenter(MerchantDetailFragment mainActivity) { return mainActivity.presenter; }

    /**
     * Builds the whole screen. Registration with EventBus here must be matched by the unregister
     * in onDestroyView. The presenter is created last, after every view it may call back into has
     * been bound, and it gets the id and identity before initData.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.activity_main, container, false);
        EventBus.getDefault().register(this);
        view.findViewById(R.id.action_back).setOnClickListener(this::onBackClick);
        addButton = (ImageView)view.findViewById(R.id.action_add_o3);
        addButton.setOnClickListener(this::onAddClick);
        titleText = (TextView)view.findViewById(R.id.title_o2);
        nameText = (TextView)view.findViewById(R.id.storename_m);
        phoneText = (TextView)view.findViewById(R.id.phone_m);
        summaryText = (TextView)view.findViewById(R.id.summary_m);
        statusDetailText = (TextView)view.findViewById(R.id.status_detail_a);
        contactText = (TextView)view.findViewById(R.id.contact_a);
        storeInfoLayout = (LinearLayout)view.findViewById(R.id.storeinfo_l);
        shopownerNameText = (TextView)view.findViewById(R.id.shopowner_name_a);
        shopownerPhoneText = (TextView)view.findViewById(R.id.shopowner_phone_a);
        shopownerLayout = (LinearLayout)view.findViewById(R.id.shopowner_l);
        statusText = (TextView)view.findViewById(R.id.store_status_t);
        dataLayout = (AutoDataLayout) view.findViewById(R.id.data_main_r);
        statusDataLayout = (AutoDataLayout) view.findViewById(R.id.data_main_s);
        firstTypeLayout = (LinearLayout) view.findViewById(R.id.bar_l);
        secondTypeLayout = (LinearLayout) view.findViewById(R.id.bar_s);
        infoLayout = (LinearLayout)view.findViewById(R.id.head_l);
        dataLayout.setOnClickDataListener(this::onProgressSelected);
        view.findViewById(R.id.hide_progress_b).setOnClickListener(this::onHideProgressClick);
        view.findViewById(R.id.show_progress_n).setOnClickListener(this::onShowProgressClick);
        TabLayout tabLayout = (TabLayout) view.findViewById(R.id.state_tabs_s);
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // TabLayout selects the first tab added to an empty layout and fires
                // onTabSelected. That happens in the loop below, before the presenter exists, so
                // the call is skipped while it is null.
                if (MerchantDetailFragment.getPresenter(MerchantDetailFragment.this) != null) {
                    // Tab positions are reported one-based, so the first tab sends "1".
                    MerchantDetailFragment.getPresenter(MerchantDetailFragment.this).showMessage(tab.getPosition() + 1 + "");
                }
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }
        });
        tabLayout.setTabMode(TabLayout.MODE_FIXED);
        // One tab is created per entry of the store_state array, in array order. Each tab gets a
        // custom view whose title_o2 text is the entry.
        String s[] = getContext().getResources().getStringArray(R.array.store_state);
        for (String str : s) {
            TabLayout.Tab tabItem = tabLayout.newTab();
            View v = LayoutInflater.from(getActivity()).inflate(R.layout.layout_tab_item, null);
            ((TextView) v.findViewById(R.id.title_o2)).setText(str);
            tabItem.setCustomView(v);
            tabLayout.addTab(tabItem);
        }

        ((AutoRadioGroup)view.findViewById(R.id.chart_s_f)).setOnClickItemListener(this::onFirstTypeSelected);
        ((AutoRadioGroup)view.findViewById(R.id.chart_s_s)).setOnClickItemListener(this::onSecondTypeSelected);
        startDateText = (TextView) view.findViewById(R.id.a_start_time);
        startDateText.setOnClickListener(this::showStartDatePicker);
        endDateText = (TextView) view.findViewById(R.id.a_end_time);
        endDateText.setOnClickListener(this::showEndDatePicker);
        // Four independent bottom pickers with the same title. The date pair and the time pair
        // route to different handlers, so they can hold different selections.
        startDatePicker = new BottomDatePicker(getContext());
        startDatePicker.setTitle(getString(R.string.string_select_date));
        startDatePicker.setOnDateSelectListener(this::onStartDateSelected);
        endDatePicker = new BottomDatePicker(getContext());
        endDatePicker.setTitle(getString(R.string.string_select_date));
        endDatePicker.setOnDateSelectListener(this::onEndDateSelected);
        startTimeText = (TextView) view.findViewById(R.id.start_time);
        startTimeText.setOnClickListener(this::showStartTimePicker);
        endTimeText = (TextView) view.findViewById(R.id.end_time);
        endTimeText.setOnClickListener(this::showEndTimePicker);

        startTimePicker = new BottomDatePicker(getContext());
        startTimePicker.setTitle(getString(R.string.string_select_date));
        startTimePicker.setOnDateSelectListener(this::onStartTimeSelected);
        endTimePicker = new BottomDatePicker(getContext());
        endTimePicker.setTitle(getString(R.string.string_select_date));
        endTimePicker.setOnDateSelectListener(this::onEndTimeSelected);
        // Dragging is allowed, but pinch zoom, double-tap zoom and tap highlighting are off. The
        // description, legend and right axis are hidden, so only the bottom x axis and left y axis
        // are drawn.
        chart = view.findViewById(R.id.goods_list_l);
        chart.setDrawBorders(false);
        chart.getDescription().setEnabled(false);
        chart.setPinchZoom(false);
        chart.setTouchEnabled(true);
        chart.setDragEnabled(true);
        chart.getLegend().setEnabled(false);
        chart.setDoubleTapToZoomEnabled(false);
        chart.setHighlightPerTapEnabled(false);
        chart.getAxisRight().setEnabled(false);
        // Shown whenever showDialog clears the chart and returns without data.
        chart.setNoDataText(getString(R.string.chart_no_data));
        presenter = new StatsPresenter(this, new StatsApiImpl());
        presenter.showToast(getArguments().getString("id"));
        presenter.showError(getArguments().getString("identity"));
        presenter.initData();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The fragment leaves EventBus before the presenter is released, so no event handler runs
        // against a released presenter.
        EventBus.getDefault().unregister(this);
        presenter.release();
    }

    /**
     * Delivered on the main thread; finishing the activity also removes this fragment.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(CloseEvent event){
        getActivity().finish();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(UploadSuccessEvent event){
        getActivity().finish();
    }

    /**
     * Each label from the resource array becomes one StatItem, and its position picks the value. A
     * broker gets five values starting with the report number. A store gets six, with the agent
     * count first and every later value shifted by one. A label beyond the handled positions gets
     * a name but no value. The result goes to updateGroup, not setGroup.
     */
    @Override
    public void showDetail(NumberSummary numberSummary) {
        List<StatItem> items = new ArrayList<>();
        if(getArguments().getString("identity").equals("broker")){
            String text[] = getContext().getResources().getStringArray(R.array.broker_outter);
            for (int i = 0; i < text.length; i++) {
                StatItem item = new StatItem();
                item.setName(text[i]);
                switch (i) {
                    case 0:
                        item.setValue(String.valueOf(numberSummary.getReportNumber()));
                        break;
                    case 1:
                        item.setValue(String.valueOf(numberSummary.getAccessingNumber()));
                        break;
                    case 2:
                        item.setValue(String.valueOf(numberSummary.getEarnestMoneyNumber()));
                        break;
                    case 3:
                        item.setValue(String.valueOf(numberSummary.getTradeNumber()));
                        break;
                    case 4:
                        item.setValue(String.valueOf(numberSummary.getInvalidNum()));
                        break;
                }
                items.add(item);
            }
        }else {
            String text[] = getContext().getResources().getStringArray(R.array.store_outter);
            for (int i = 0; i < text.length; i++) {
                StatItem item = new StatItem();
                item.setName(text[i]);
                switch (i) {
                    case 0:
                        item.setValue(String.valueOf(numberSummary.getAgentNum()));
                        break;
                    case 1:
                        item.setValue(String.valueOf(numberSummary.getReportNumber()));
                        break;
                    case 2:
                        item.setValue(String.valueOf(numberSummary.getAccessingNumber()));
                        break;
                    case 3:
                        item.setValue(String.valueOf(numberSummary.getEarnestMoneyNumber()));
                        break;
                    case 4:
                        item.setValue(String.valueOf(numberSummary.getTradeNumber()));
                        break;
                    case 5:
                        item.setValue(String.valueOf(numberSummary.getInvalidNum()));
                        break;
                }
                items.add(item);
            }
        }
        dataLayout.updateGroup(items);
    }

    @Override
    public void showDialog(final AgentResponse.AgentChart chart) {
        this.chart.clear();
        if (chart.getSeries() == null || chart.getSeries().size() == 0) {
            return;
        }
        List<Entry> entries = new ArrayList<>();
        // One entry is added per x-axis label, and the label text itself is not parsed, so labels
        // may be any text. Below, this list is only read for its
        // size.
        for (int i = 0; i < chart.getXAxis().getData().size(); i++) {
            entries.add(new Entry(i, 0f));
        }
        XAxis xAxis = this.chart.getXAxis();
        xAxis.setDrawGridLines(false);
        // With 3 labels the axis runs from -0.5 to 2.5, so bars at x 0, 1 and 2 sit centred in
        // equal slots. Granularity 1 keeps one label per slot.
        xAxis.setAxisMinimum(-0.5f);
        xAxis.setAxisMaximum(entries.size() - 0.5f);
        xAxis.setGranularity(1.0f);
        xAxis.setTextColor(Color.parseColor("#C7D0D8"));
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                // The float position is truncated to an index. Indices past the label list get an
                // empty label, so extra axis ticks show nothing.
                int index = (int) value;
                if (index < chart.getXAxis().getData().size()) {
                    return chart.getXAxis().getData().get(index);
                }
                return "";
            }
        });
        YAxis yAxis = this.chart.getAxisLeft();
        yAxis.setAxisMinimum(0f);
        yAxis.setAxisLineColor(Color.parseColor("#D6DEE5"));
        yAxis.setTextColor(Color.parseColor("#C7D0D8"));
        yAxis.setGridColor(Color.parseColor("#999999"));

        // Only the first series is drawn. Each value string goes through Float.parseFloat, so a
        // non-numeric entry throws NumberFormatException. The bar and the line get identical
        // values, so the line runs through the bar tops.
        List<BarEntry> data1 = new ArrayList<>();
        List<Entry> data2 = new ArrayList<>();
        for (int i = 0; i < chart.getSeries().get(0).getData().size(); i++) {
            data1.add(new BarEntry(i, Float.parseFloat(chart.getSeries().get(0).getData().get(i))));
            data2.add(new Entry(i, Float.parseFloat(chart.getSeries().get(0).getData().get(i))));
        }
        /*--------------set barData-----------------*/
        BarDataSet barDataSet = new BarDataSet(data1, "LAR");//实例化
        barDataSet.setColor(Color.parseColor("#6596ba"));
        barDataSet.setValueTextColor(Color.parseColor("#666666"));
        barDataSet.setHighlightEnabled(true);
        // Bar labels drop the fraction by an int cast, so 3.7 is shown as "3".
        barDataSet.setValueFormatter(new ValueFormatter() {//顶部显示数字类型
            @Override
            public String getFormattedValue(float value) {
                return "" + (int) value;
            }
        });
        BarData barData = new BarData();
        barData.addDataSet(barDataSet);
        // Bar width is in x units, so each bar fills a tenth of its one-unit slot.
        barData.setBarWidth(0.1f);
        /*--------------set lineData---------------*/
        LineDataSet lineDataSet = new LineDataSet(data2, "不良率");
        //设置数据
        lineDataSet.setColor(Color.parseColor("#ce7951"));//设置折线图颜色
        lineDataSet.setCircleColor(Color.parseColor("#ce7951"));//设置圆点颜色
        lineDataSet.setCircleHoleColor(Color.parseColor("#FFFFFF"));
        lineDataSet.setLineWidth(1.0f);//设置折线图粗细
        lineDataSet.setMode(LineDataSet.Mode.HORIZONTAL_BEZIER);//折线样式（直线，曲线）
        lineDataSet.setDrawValues(false);//取消绘制值在图表上点。
        // With a zero circle radius and values not drawn, the line shows only the curved stroke.
        lineDataSet.setCircleRadius(0f);

        lineDataSet.setValueTextSize(10f);
        lineDataSet.setHighlightEnabled(false);
        LineData lineData = new LineData();
        lineData.addDataSet(lineDataSet);
        /*----------------set lineData over-----------------*/
        CombinedData combinedData = new CombinedData();//合并折线图、柱状
        combinedData.setData(barData);
        combinedData.setData(lineData);
        int size = chart.getXAxis().getData().size();
        // For more than 7 labels, a 0 to 7 range is set first. The two calls that follow then
        // leave the visible window between 7 and 12 x units wide, so longer series are dragged
        // through.
        if (size > 7) {
            this.chart.setVisibleXRange(0, 7);
        }
        this.chart.setVisibleXRangeMaximum(12);
        this.chart.setVisibleXRangeMinimum(7);
        this.chart.setData(combinedData);
        // The x animation runs for 1500 milliseconds after the data is set.
        this.chart.animateX(1500);
    }

    @Override
    public void showSheet(AgentResponse.AgentDataStatistics statistics) {
        List<StatItem> items = new ArrayList<>();
        if(getArguments().getString("identity").equals("broker")){
            String text[] = getContext().getResources().getStringArray(R.array.broker_outter);
            for (int i = 0; i < text.length; i++) {
                StatItem item = new StatItem();
                item.setName(text[i]);
                switch (i) {
                    case 0:
                        item.setValue(String.valueOf(statistics.getReportNumber()));
                        break;
                    case 1:
                        item.setValue(String.valueOf(statistics.getAccessingNumber()));
                        break;
                    case 2:
                        item.setValue(String.valueOf(statistics.getEarnestMoneyNumber()));
                        break;
                    case 3:
                        item.setValue(String.valueOf(statistics.getTradeNumber()));
                        break;
                    case 4:
                        item.setValue(String.valueOf(statistics.getInvalidNum()));
                        break;
                }
                items.add(item);
            }
        }else {
            String text[] = getContext().getResources().getStringArray(R.array.store_outter);
            for (int i = 0; i < text.length; i++) {
                StatItem item = new StatItem();
                item.setName(text[i]);
                switch (i) {
                    case 0:
                        item.setValue(String.valueOf(statistics.getAgentNum()));
                        break;
                    case 1:
                        item.setValue(String.valueOf(statistics.getReportNumber()));
                        break;
                    case 2:
                        item.setValue(String.valueOf(statistics.getAccessingNumber()));
                        break;
                    case 3:
                        item.setValue(String.valueOf(statistics.getEarnestMoneyNumber()));
                        break;
                    case 4:
                        item.setValue(String.valueOf(statistics.getTradeNumber()));
                        break;
                    case 5:
                        item.setValue(String.valueOf(statistics.getInvalidNum()));
                        break;
                }
                items.add(item);
            }
        }
        dataLayout.setGroup(items);
    }

    @Override
    public void showNotice(String item) {
        LinkOpener.open(this.getContext(), item);
    }

    @Override
    public void showChoice(AgentResponse.AgentInfo agentInfo) {
        if(getArguments().getString("identity").equals("broker")){
            displayName = agentInfo.getAgentName();
            titleText.setText(agentInfo.getAgentName());
            targetId = agentInfo.getAgentId();
            storeInfoLayout.setVisibility(View.GONE);
            summary = String.format(getString(R.string.title_broker), agentInfo.getCompanyName(), agentInfo.getStoreName());
            phoneText.setText(agentInfo.getAgentPhone());
            switch (agentInfo.getStatus()){
                case "2":
                case "3":
                    statusText.setVisibility(View.VISIBLE);
                    if("".equals(agentInfo.getReason())){
                        statusText.setText(getString(agentInfo.getStatus().equals("2") ? R.string.broker_status_pass : R.string.broker_status_fail));
                    }else{
                        statusText.setText(String.format(getString(R.string.broker_status_reason), agentInfo.getReason()));
                    }
                    break;
            }
        }else{
            // The add button is only turned on here, never turned off, so it stays visible once a
            // status "1" or "2" has been shown.
            if("1".equals(agentInfo.getStatus()) || "2".equals(agentInfo.getStatus())){
                addButton.setVisibility(View.VISIBLE);
            }
            titleText.setText(agentInfo.getStoreName());
            infoLayout.setVisibility(View.VISIBLE);
            targetId = agentInfo.getStoreId();
            phoneText.setVisibility(View.GONE);
            storeInfoLayout.setVisibility(View.VISIBLE);
            displayName = String.format(getString(R.string.title_broker), agentInfo.getCompanyName(), agentInfo.getStoreName());
            summary = agentInfo.getStoreIdCode();
            contactText.setText(agentInfo.getAgentPhone());
            // getShopownerName, getIsMy and getIdentity are called with equals, so they must not
            // be null. An empty owner name hides the whole owner block.
            if(agentInfo.getShopownerName().equals("")){
                shopownerLayout.setVisibility(View.GONE);
            }else{
                shopownerLayout.setVisibility(View.VISIBLE);
                shopownerNameText.setText(String.format(getContext().getString(R.string.string_full_name), agentInfo.getShopownerName()));
                shopownerPhoneText.setText(agentInfo.getShopownerPhone());
            }
            // An isMy of "1" hides the store info just made visible. Otherwise identities "5", "8"
            // and "9" each pick their own format string, and any other identity leaves
            // statusDetailText as it was.
            if(agentInfo.getIsMy().equals("1")){
                storeInfoLayout.setVisibility(View.GONE);
            }else{
                storeInfoLayout.setVisibility(View.VISIBLE);
                if(agentInfo.getIdentity().equals("5")){
                    statusDetailText.setText(String.format(getContext().getString(R.string.customer_status_other), agentInfo.getIdentityName()));
                }else if(agentInfo.getIdentity().equals("8")){
                    statusDetailText.setText(String.format(getContext().getString(R.string.store_status_other), agentInfo.getIdentityName()));
                }else if(agentInfo.getIdentity().equals("9")){
                    statusDetailText.setText(String.format(getContext().getString(R.string.broker_status_other), agentInfo.getIdentityName()));
                }
            }
        }
        // Runs for both branches, so the header shows whichever displayName and summary the branch
        // chose.
        nameText.setText(displayName);
        summaryText.setText(summary);
        // Each listener captures this call's agentInfo, so a later showChoice replaces all three
        // with the newer data.
        phoneText.setOnClickListener(v -> onAgentPhoneClick(agentInfo, v));
        contactText.setOnClickListener(v -> onContactClick(agentInfo, v));
        shopownerPhoneText.setOnClickListener(v -> onShopownerPhoneClick(agentInfo, v));
    }

    @Override
    public void showItem(int index, String type, String start, String end, String identity, String id) {
        DefaultUriRequest builder;
        if("broker".equals(identity)){
            builder = new FragmentUriRequest(this, "/start_customer_list");
            builder.putExtra("position", index);
            builder.putExtra("type", type);
            builder.putExtra("start", start);
            builder.putExtra("end", end);
            builder.putExtra("indentity", identity);
            builder.putExtra("id", id);
            Router.startUri(builder);
        }else if("store".equals(identity)){
            if(index == 0){
                builder = new FragmentUriRequest(this, "/start_broker_list");
                builder.putExtra("isInputId", true);
                builder.putExtra("indentity", identity);
                builder.putExtra("id", id);
                Router.startUri(builder);
            }else {
                builder = new FragmentUriRequest(this, "/start_customer_list");
                builder.putExtra("position", index - 1);
                builder.putExtra("type", type);
                builder.putExtra("start", start);
                builder.putExtra("end", end);
                builder.putExtra("indentity", identity);
                builder.putExtra("id", id);
                Router.startUri(builder);
            }
        }
    }

    @Override
    public void showPair(String start, String end) {
        startDateText.setText(String.format("<%s", start));
        endDateText.setText(String.format("-%s>", end));
        startTimeText.setText(String.format("<%s", start));
        endTimeText.setText(String.format("-%s>", end));
    }

    @Override
    public void refresh() {
        showToastById(R.string.refresh_success);
    }

    @Override
    public void showStatus(RecordSummary state, boolean isHasAgent) {
        String text[] = getContext().getResources().getStringArray(R.array.record_outter);
        List<StatItem> items = new ArrayList<>();
        for (int i = 0; i < text.length; i++) {
            StatItem item = new StatItem();
            item.setName(text[i]);
            switch (i) {
                case 0:
                    item.setValue(String.valueOf(state.getRecordNum()));
                    break;
                case 1:
                    item.setValue(String.valueOf(state.getFollowNum()));
                    break;
                case 2:
                    item.setValue(String.valueOf(state.getVisitNum()));
                    break;
            }
            items.add(item);
        }
        if(isHasAgent){
            statusDataLayout.setGroup(items);
        } else {
            statusDataLayout.updateGroup(items);
        }
    }

    @Override
    public void showInfo(String storeId, String sub, String name, String location) {
        DefaultUriRequest builder = new FragmentUriRequest(this, "/start_clock_in");
        builder.putExtra("storeId", storeId);
        builder.putExtra("name", sub);
        builder.putExtra("url", name);
        builder.putExtra("location", location);
        Router.startUri(builder);
    }
}
