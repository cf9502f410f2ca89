/*
 * Shows a paged, pull-to-refresh list of customer records filtered by status, date range and
 * identity. newInstance packs the filter into the arguments bundle. onCreateView builds the list
 * views and a ProgressAdapter, creates a RecordListPresenterImpl over a FeedRepository, passes it
 * the filter read back from the bundle, and subscribes it, which starts the first load.
 * onDestroyView unsubscribes the presenter, so loading lasts only as long as the view.
 */
package app.record;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;

import app.R;
import app.feed.api.FeedRepository;
import app.model.CustomerRecord;
import g.i.a.b.q.progress.ProgressAdapter;

import base.ui.BaseListFragment;

public class RecordListFragment extends BaseListFragment<CustomerRecord> implements RecordListView {

    /**
     * Argument keys here must match the ones read in onCreateView; identity is stored under
     * "indentity", spelled the same way on both sides.
     */
    public static RecordListFragment newInstance(int status, String dateType, String dateStart,
                                                 String dateEnd, String identity,String id) {
        Bundle bundle = new Bundle();
        bundle.putInt("type", status);
        bundle.putString("dateType", dateType);
        bundle.putString("dateStart", dateStart);
        bundle.putString("dateEnd", dateEnd);
        bundle.putString("indentity", identity);
        bundle.putString("id", id);
        RecordListFragment fragment = new RecordListFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void initEmptyView() {
        // Uses the empty-order layout as the placeholder shown when the list has no records.
        adapter.setEmptyView(R.layout.item_empty_order_items);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_progress, container, false);
        refreshLayout = rootView.findViewById(R.id.progress_list_refresh);
        recyclerView = rootView.findViewById(R.id.progress_list_items);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // The adapter is created before initAdapter runs and before the presenter subscribes,
        // because subscribing refreshes the list at once.
        adapter = new ProgressAdapter();
        initAdapter();
        presenter = new RecordListPresenterImpl(this, new FeedRepository());
        getPresenter().setFilter(getArguments().getInt("type"), getArguments().getString("dateType"),
                getArguments().getString("dateStart"),
                getArguments().getString("dateEnd"),
                getArguments().getString("indentity"),
                getArguments().getString("id"));
        presenter.subscribe();
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        presenter.unsubscribe();
    }

    public RecordListPresenter getPresenter() {
        return (RecordListPresenter) presenter;
    }
}
