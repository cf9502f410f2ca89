/*
 * Inflates the ranking layout and wires a ranking adapter into a vertical list. It then gives
 * BrokerRankingPresenter a remote item source and starts it; the presenter calls showRanking once
 * the load succeeds. The adapter must exist before start, because that callback writes straight
 * into it.
 */
package app.module.city.business.view.brokerranking;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.R;
import app.model.RankedPerson;
import app.store.ListFragment;
import app.store.data.RemoteItemSource;

import base.ui.BaseFragment;

import java.util.List;

/**
 * 经纪人排行: the agents of the user's team ranked by their deals (layersSelect/dailyTurnover),
 * each row as the dashboard's ranking pages show it.
 */
public class BrokerRankingFragment extends BaseFragment implements BrokerRankingView {

    public ListFragment.RankAdapter adapter;
    public BrokerRankingPresenter presenter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.team_fragment_broker_ranking, container, false);
        view.findViewById(R.id.back).setOnClickListener(v -> getActivity().finish());
        RecyclerView list = view.findViewById(R.id.list);
        list.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new ListFragment.RankAdapter();
        // Shown while the adapter holds no rows, including when the server returns an empty list.
        adapter.setEmptyView(R.layout.layout_empty);
        list.setAdapter(adapter);
        presenter = new BrokerRankingPresenter(this, new RemoteItemSource());
        presenter.start();
        return view;
    }

    @Override
    public void showRanking(List<RankedPerson> people) {
        // Replaces the whole list with the new instance instead of appending to it.
        adapter.setNewInstance(people);
    }
}
