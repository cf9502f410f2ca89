/*
 * Reads the project id, date and agent id from its arguments, has CommissionChoosePresenter load
 * the matching periods, and lists them. Tapping one returns its config id as "id" and its main
 * title as "name" with RESULT_OK, then closes the activity. Each row shows the commission rule
 * and, when enabled, the seconds rule.
 */
package app.module.city.business.view.commissionchoose;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import app.R;
import app.commission.api.CommissionServiceImpl;
import app.model.CommissionConfig;

import base.ui.BaseFragment;

import core.mvp.list.adapter.BaseAdapter;

import java.util.List;

/**
 * 佣金明细-项目选择: the commission periods of a project that have begun by the given date, each with
 * its rule. The period picked goes back to the caller as its id and title.
 */
public class CommissionChooseFragment extends BaseFragment implements CommissionChooseView {

    public PeriodAdapter adapter;
    public CommissionChoosePresenter presenter;

    /**
     * All three values are stored as strings in the arguments and read back unchanged in
     * onCreateView; a missing one reaches the presenter as null.
     */
    public static CommissionChooseFragment newInstance(String projectId, String currentDate, String agentId) {
        Bundle bundle = new Bundle();
        bundle.putString("projectId", projectId);
        bundle.putString("currentDate", currentDate);
        bundle.putString("agentId", agentId);
        CommissionChooseFragment fragment = new CommissionChooseFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.commission_fragment_choose, container, false);
        view.findViewById(R.id.back).setOnClickListener(v -> getActivity().finish());
        RecyclerView list = view.findViewById(R.id.list);
        list.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new PeriodAdapter();
        adapter.setEmptyView(R.layout.layout_empty);
        // The period is read from the adapter's current data at the tapped position.
        adapter.setOnItemClickListener((a, v, position) -> onPeriodClick(adapter.getData().get(position)));
        list.setAdapter(adapter);
        presenter = new CommissionChoosePresenter(this, new CommissionServiceImpl());
        // Loading starts as soon as the view is built and after the adapter is attached, so the
        // callback always has a list to fill.
        presenter.load(getArguments().getString("projectId"), getArguments().getString("currentDate"),
                getArguments().getString("agentId"));
        return view;
    }

    private void onPeriodClick(CommissionConfig period) {
        Intent data = new Intent();
        data.putExtra("id", period.getConfigId());
        data.putExtra("name", period.getMainTitle());
        // The result is set on the activity before finish so the caller gets it; backing out
        // instead leaves no result.
        getActivity().setResult(Activity.RESULT_OK, data);
        getActivity().finish();
    }

    @Override
    public void showPeriods(List<CommissionConfig> periods) {
        adapter.setList(periods);
    }

    public static class PeriodAdapter extends BaseAdapter<CommissionConfig> {

        public PeriodAdapter() {
            super(R.layout.commission_item_period);
        }

        @Override
        protected void convert(BaseViewHolder holder, CommissionConfig item) {
            holder.setText(R.id.title, item.getMainTitle());
            holder.setText(R.id.rule, item.getCommissionFormat());
            // The rule for deals closed within some seconds applies only where it is switched on.
            holder.setText(R.id.seconds_rule, item.getSecondsFormat());
            // Comparing against the literal makes a null isSeconds hide the row; only "1" shows
            // it, so "0" or "" hide it too.
            holder.setGone(R.id.seconds_rule, !"1".equals(item.getIsSeconds()));
        }
    }
}
