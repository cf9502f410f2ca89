/*
 * Shows a project's price trend as a key-value row per product type plus a combined chart. Each
 * row gives the type's average price and its change against last month. The chart draws one
 * coloured line of monthly prices per product type. The project id travels in the fragment
 * arguments. onCreateView builds the view and a TrendPresenter, and the presenter loads the data
 * and calls showTrend back with the result.
 */
package app.project.trend;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.github.mikephil.charting.charts.CombinedChart;
import com.github.mikephil.charting.data.CombinedData;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;

import app.R;
import app.model.HouseTrendResponse;
import app.team.detail.source.RemoteTeamDetailSource;
import base.ui.BaseFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 楼盘价格走势: each product type's average price against last month, and its monthly prices as
 * one line of the chart.
 */
public class ProjectTrendFragment extends BaseFragment implements TrendView {

    /**
     * Line colours are picked by series index modulo four, so a fifth product type reuses the
     * first colour.
     */
    private static final int[] COLORS = {Color.rgb(0x1E, 0x88, 0xE5), Color.rgb(0xF9, 0x57, 0x42),
            Color.rgb(0x43, 0xA0, 0x47), Color.rgb(0x8E, 0x24, 0xAA)};

    public TextView title;
    public LinearLayout ratioList;
    public CombinedChart chart;
    public TrendPresenter presenter;

    /**
     * The "projectId" key must match the one onCreateView reads. A fragment built without this
     * factory has no arguments, so reading them there fails.
     */
    public static ProjectTrendFragment newInstance(String projectId) {
        Bundle args = new Bundle();
        args.putString("projectId", projectId);
        ProjectTrendFragment fragment = new ProjectTrendFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.details_fragment_trend, container, false);
        view.findViewById(R.id.back).setOnClickListener(v -> getActivity().finish());
        title = view.findViewById(R.id.title);
        title.setText(R.string.details_price_trend);
        ratioList = view.findViewById(R.id.list);
        chart = view.findViewById(R.id.chart);
        chart.setNoDataText(getString(R.string.details_no_trend));
        chart.getDescription().setEnabled(false);
        // A new presenter and request are made every time the view is created, so recreating the
        // view reloads the trend.
        presenter = new TrendPresenter(this, new RemoteTeamDetailSource());
        presenter.load(getArguments().getString("projectId"));
        return view;
    }

    @Override
    public void showTrend(HouseTrendResponse.HouseTrendProject trend) {
        title.setText(getString(R.string.details_trend_title, trend.getProjectName()));
        // Each price ratio adds one inflated row, appended after whatever the list already holds.
        for (HouseTrendResponse.PriceRatio ratio : trend.getHouseTrendRatioVoList()) {
            View row = LayoutInflater.from(getContext()).inflate(R.layout.details_item_key_value, ratioList, false);
            ((TextView) row.findViewById(R.id.key)).setText(productType(ratio.getProductType()));
            ((TextView) row.findViewById(R.id.value)).setText(getString(R.string.details_trend_ratio,
                    ratio.getAveragePrice(), ratio.getCompareLastMonth()));
            ratioList.addView(row);
        }
        LineData lines = new LineData();
        for (int i = 0; i < trend.getHouseTrendVoList().size(); i++) {
            HouseTrendResponse.MonthlyTrend month = trend.getHouseTrendVoList().get(i);
            List<Entry> entries = new ArrayList<>();
            // Points stop at the shorter of the price and month lists, so three prices with two
            // months give points at x 0 and 1 only. Each price must be numeric text, because
            // Float.parseFloat throws otherwise.
            for (int j = 0; j < month.getMonthPriceList().size() && j < month.getMonthList().size(); j++) {
                entries.add(new Entry(j, Float.parseFloat(month.getMonthPriceList().get(j))));
            }
            LineDataSet line = new LineDataSet(entries, productType(month.getProductType()));
            line.setColor(COLORS[i % COLORS.length]);
            line.setCircleColor(COLORS[i % COLORS.length]);
            lines.addDataSet(line);
        }
        CombinedData data = new CombinedData();
        data.setData(lines);
        chart.setData(data);
    }

    /** Product types 1 to 5 are the house type names; any other is shown as its number. */
    private String productType(int type) {
        String[] types = getResources().getStringArray(R.array.rp_house_type_array);
        // With five names, type 3 maps to types[2], while type 7 and type 0 fall through to the
        // text "7" and "0".
        return type >= 1 && type <= types.length ? types[type - 1] : String.valueOf(type);
    }
}
