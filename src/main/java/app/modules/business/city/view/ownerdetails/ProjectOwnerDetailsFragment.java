/*
 * Shows one project to its owner and lets them narrow the figures to a period. onCreateView finds
 * the views, sets up the chart and two date pickers, and adds the receivables list as a child
 * fragment. It then builds the presenter and starts it. The presenter answers through the show
 * methods, each of which fills only its own section. A picked date goes to the presenter as a
 * yyyy-MM-dd string, and the presenter echoes the range back through showRange before it reloads.
 */
package app.modules.business.city.view.ownerdetails;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.brinoza.business.city.widget.AutoDataLayout;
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

import app.R;
import app.commission.list.CommissionListFragment;
import app.commission.owner.ProjectOwnerRemoteSource;
import app.main.stat.bean.StatItem;
import app.model.ProjectDetail2;
import app.model.ReportSummary;
import app.report.view.model.ReportDataSourceFactory;

import base.ui.BaseFragment;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * 专案详情: a project for its owner: what it is, its reports' operation figures, the commission
 * money of its deals, its business trend as TeamDetailFragment draws a chart, and its receivables
 * listed as the commission screen lists them. The figures follow the period picked.
 */
public class ProjectOwnerDetailsFragment extends BaseFragment implements ProjectOwnerDetailsView {

    public TextView titleView;
    public TextView addressView;
    public TextView countsView;
    public TextView startDateView;
    public TextView endDateView;
    public AutoDataLayout operationLayout;
    public AutoDataLayout moneyLayout;
    public TextView dealsView;
    public CombinedChart chart;
    public BottomDatePicker startDatePicker;
    public BottomDatePicker endDatePicker;
    /**
     * Assigned at the end of onCreateView; the picker lambdas read this field only when they fire,
     * so they can be wired before it exists.
     */
    public ProjectOwnerDetailsPresenter presenter;

    /**
     * The projectId argument is read back in onCreateView and passed both to the receivables list
     * and to the presenter.
     */
    public static ProjectOwnerDetailsFragment newInstance(String projectId) {
        Bundle bundle = new Bundle();
        bundle.putString("projectId", projectId);
        ProjectOwnerDetailsFragment fragment = new ProjectOwnerDetailsFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Turns a picked date into the year-month-day string the presenter sends as startDate or
     * endDate; Locale.CHINA fixes the formatting locale instead of following the device's setting.
     */
    private static String format(Date date) {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(date);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.commission_fragment_owner_details, container, false);
        view.findViewById(R.id.back).setOnClickListener(v -> getActivity().finish());
        titleView = view.findViewById(R.id.title);
        addressView = view.findViewById(R.id.address);
        countsView = view.findViewById(R.id.counts);
        startDateView = view.findViewById(R.id.start_time);
        endDateView = view.findViewById(R.id.end_time);
        operationLayout = view.findViewById(R.id.operation_layout);
        moneyLayout = view.findViewById(R.id.money_layout);
        dealsView = view.findViewById(R.id.deals);
        chart = view.findViewById(R.id.chart);
        // Set up as the team member detail sets up its chart.
        chart.setDrawBorders(false);
        chart.getDescription().setEnabled(false);
        chart.setPinchZoom(false);
        chart.setTouchEnabled(true);
        chart.setDragEnabled(true);
        chart.getLegend().setEnabled(false);
        chart.setDoubleTapToZoomEnabled(false);
        chart.setHighlightPerTapEnabled(false);
        chart.getAxisRight().setEnabled(false);
        // This text appears instead of an empty plot whenever showChart clears the chart and
        // returns early.
        chart.setNoDataText(getString(R.string.no_data));

        // Each picked date reloads the period at once, so choosing both ends of a range triggers
        // two rounds of loading.
        startDatePicker = new BottomDatePicker(getContext());
        startDatePicker.setTitle(getString(R.string.commission_start_date));
        startDatePicker.setOnDatePickedListener(date -> presenter.setStartDate(format(date)));
        endDatePicker = new BottomDatePicker(getContext());
        endDatePicker.setTitle(getString(R.string.commission_end_date));
        endDatePicker.setOnDatePickedListener(date -> presenter.setEndDate(format(date)));
        startDateView.setOnClickListener(v -> startDatePicker.show());
        endDateView.setOnClickListener(v -> endDatePicker.show());

        // getArguments() must hold the bundle newInstance builds; a fragment created any other way
        // has no arguments and fails here.
        String projectId = getArguments().getString("projectId");
        // On recreation the child FragmentManager restores the list by itself; replacing it again
        // would throw away the restored list and its state.
        if (savedInstanceState == null) {
            // The project's receivables, every project type, as the commission screen pages them.
            getChildFragmentManager().beginTransaction()
                    .replace(R.id.receivables, CommissionListFragment.newInstance(projectId, 2, "0", "", ""))
                    .commit();
        }
        // Built only after every view is found, because start() leads to the show methods, which
        // write into those fields.
        presenter = new ProjectOwnerDetailsPresenter(this, new ProjectOwnerRemoteSource(),
                new ReportDataSourceFactory(), projectId);
        presenter.start();
        return view;
    }

    @Override
    public void showProject(ProjectDetail2.ProjectInfo project) {
        titleView.setText(project.getProjectName());
        // An absent estate or an empty address leaves only the city name; otherwise city and
        // address go through the format string together.
        String address = project.getEstate() == null ? "" : project.getEstate().getAddress();
        addressView.setText(TextUtils.isEmpty(address) ? project.getCityName()
                : getString(R.string.commission_owner_address_format, project.getCityName(), address));
        // The four counts, in this order, fill the placeholders of commission_owner_counts_format.
        countsView.setText(getString(R.string.commission_owner_counts_format, project.getReportAmount(),
                project.getBrowseNum(), project.getCollectionNum(), project.getForwardingAmount()));
    }

    @Override
    public void showOperation(ProjectDetail2.OperationStats operation) {
        // Six values in the order of commission_operation_labels; the array must not hold more
        // labels than this call passes values.
        operationLayout.setGroup(items(R.array.commission_operation_labels,
                String.valueOf(operation.getReportNumber()), String.valueOf(operation.getReportOk()),
                String.valueOf(operation.getAccessingNumber()), String.valueOf(operation.getEarnestMoneyNumber()),
                String.valueOf(operation.getTradeNumber()), String.valueOf(operation.getInvalidNum())));
    }

    @Override
    public void showMoney(ProjectDetail2.MoneySummary money) {
        // Four money strings, passed on as the server gives them, are matched by position to
        // commission_money_labels.
        moneyLayout.setGroup(items(R.array.commission_money_labels, money.getReceivableMoney(),
                money.getBackMoney(), money.getSurplusMoney(), money.getInvoiceMoney()));
    }

    @Override
    public void showSummary(ReportSummary summary) {
        // The deal count and performance come from the report summary, which the presenter
        // requests separately from the other sections.
        dealsView.setText(getString(R.string.commission_owner_deals_format, summary.getCount(), summary.getPerformance()));
    }

    @Override
    public void showRange(String startDate, String endDate) {
        // An empty date is shown as the picker's title, so the field never appears blank.
        startDateView.setText(TextUtils.isEmpty(startDate) ? getString(R.string.commission_start_date) : startDate);
        endDateView.setText(TextUtils.isEmpty(endDate) ? getString(R.string.commission_end_date) : endDate);
    }

    /** One figure per label of the array, in the array's order. */
    private List<StatItem> items(int labels, String... values) {
        // Values pair with labels by index: with six labels and six values, each StatItem gets
        // names[i] and values[i]. Extra values are ignored, and a missing one throws
        // ArrayIndexOutOfBoundsException.
        String[] names = getResources().getStringArray(labels);
        List<StatItem> items = new ArrayList<>();
        for (int i = 0; i < names.length; i++) {
            StatItem item = new StatItem();
            item.setName(names[i]);
            item.setValue(values[i]);
            items.add(item);
        }
        return items;
    }

    /**
     * The first series as bars and as a line over the same values, labelled with the x axis, as
     * TeamDetailFragment draws it; at most seven points show at once and a drag shows the rest.
     */
    @Override
    public void showChart(ProjectDetail2.ChartOption chartOption) {
        // Cleared first, so a null or empty option leaves the no-data text rather than the
        // previous period's chart.
        chart.clear();
        if (chartOption == null || chartOption.getSeries() == null || chartOption.getSeries().isEmpty()) {
            return;
        }
        // Only the first series is drawn; any further series in the option are ignored.
        List<String> labels = chartOption.getXAxis().getData();
        List<String> values = chartOption.getSeries().get(0).getData();
        XAxis xAxis = chart.getXAxis();
        xAxis.setDrawGridLines(false);
        // Half a slot of padding on each side keeps the end bars off the edges: five labels give
        // an axis from -0.5 to 4.5, with bars at 0 to 4.
        xAxis.setAxisMinimum(-0.5f);
        xAxis.setAxisMaximum(labels.size() - 0.5f);
        // With a granularity of 1, labels fall on whole indexes, each mapping to one entry of the
        // label list.
        xAxis.setGranularity(1.0f);
        xAxis.setTextColor(Color.parseColor("#C7D0D8"));
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                // The cast truncates toward zero, so -0.5 maps to index 0; an index at or past
                // labels.size() gets an empty string.
                int i = (int) value;
                return i >= 0 && i < labels.size() ? labels.get(i) : "";
            }
        });
        YAxis axisLeft = chart.getAxisLeft();
        // The left axis starts at zero, so bar heights compare from a common base.
        axisLeft.setAxisMinimum(0.0f);
        axisLeft.setAxisLineColor(Color.parseColor("#D6DEE5"));
        axisLeft.setTextColor(Color.parseColor("#C7D0D8"));
        axisLeft.setGridColor(Color.parseColor("#999999"));
        List<BarEntry> bars = new ArrayList<>();
        List<Entry> points = new ArrayList<>();
        // Bars and line use the same x index and y value. Each value must parse as a float; a null
        // or non-numeric string throws here.
        for (int i = 0; i < values.size(); i++) {
            bars.add(new BarEntry(i, Float.parseFloat(values.get(i))));
            points.add(new Entry(i, Float.parseFloat(values.get(i))));
        }
        BarDataSet barDataSet = new BarDataSet(bars, getString(R.string.commission_owner_trend));
        barDataSet.setColor(Color.parseColor("#6596ba"));
        barDataSet.setValueTextColor(Color.parseColor("#666666"));
        barDataSet.setHighlightEnabled(true);
        barDataSet.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                // Bar labels drop the fraction: 12.8 shows as 12.
                return ((int) value) + "";
            }
        });
        BarData barData = new BarData();
        barData.addDataSet(barDataSet);
        // Bar width is measured in x units, so each bar takes a tenth of its one-unit slot.
        barData.setBarWidth(0.1f);
        LineDataSet lineDataSet = new LineDataSet(points, getString(R.string.commission_owner_trend));
        lineDataSet.setColor(Color.parseColor("#ce7951"));
        lineDataSet.setCircleColor(Color.parseColor("#ce7951"));
        lineDataSet.setCircleHoleColor(Color.parseColor("#FFFFFF"));
        lineDataSet.setLineWidth(1.0f);
        lineDataSet.setMode(LineDataSet.Mode.HORIZONTAL_BEZIER);
        lineDataSet.setDrawValues(false);
        // With no circles and no values drawn, the line only traces the tops of the bars.
        lineDataSet.setCircleRadius(0.0f);
        lineDataSet.setValueTextSize(10.0f);
        lineDataSet.setHighlightEnabled(false);
        LineData lineData = new LineData();
        lineData.addDataSet(lineDataSet);
        // Both data sets go into one CombinedData, so the bars and the line share the same axes.
        CombinedData combinedData = new CombinedData();
        combinedData.setData(barData);
        combinedData.setData(lineData);
        // This is the label count capped at seven: ten labels give 7, four give 4. It then becomes
        // the narrowest range the view may zoom to, while the widest allowed is twelve.
        int visible = Math.min(labels.size(), 7);
        chart.setVisibleXRange(0.0f, visible);
        chart.setVisibleXRangeMaximum(12.0f);
        chart.setVisibleXRangeMinimum(visible);
        chart.setData(combinedData);
        // The series are drawn in along x over 1500 milliseconds.
        chart.animateX(1500);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pickers are created per view, so any picker still showing is dismissed together with the
        // view it writes to.
        startDatePicker.dismiss();
        endDatePicker.dismiss();
    }
}
