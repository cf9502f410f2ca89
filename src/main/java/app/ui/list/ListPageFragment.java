/*
 * Builds one tab of a paged audit list. newInstance packs the tab's settings into the arguments,
 * and onCreateView reads them back to build the ListPagePresenter that does all loading. The
 * refreshLayout, recyclerView, listAdapter and presenter fields come from BaseListFragment, and
 * initAdapter must run after listAdapter is assigned. Tapping a row routes to the progress screen,
 * and any IntHolder posted on the default EventBus makes the presenter refresh. The page stays
 * registered on the bus from onCreateView until onDestroyView.
 */
package app.ui.list;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;

import app.R;
import app.model.CustomerFollowRecord;
import app.trade.detail.data.DealRepositoryImpl;
import app.trade.detail.data.IntHolder;

import base.ui.BaseListFragment;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.sankuai.waimai.router.Router;
import com.sankuai.waimai.router.common.DefaultUriRequest;
import com.sankuai.waimai.router.common.FragmentUriRequest;

import core.mvp.list.adapter.BaseAdapter;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.HashMap;
import java.util.Map;

/**
 * One page of the audit tabs: reports in one audit state ("0" waiting, "1" passed, "2" refused),
 * the caller's own for "originate", otherwise the ones the caller audits. With inputData the
 * filter handed in (date tag, start, end, project) narrows the audits. A row opens the report's
 * progress; the list reloads when a progress screen reports back (IntHolder).
 */
public class ListPageFragment extends BaseListFragment<CustomerFollowRecord> {

    public static ListPageFragment newInstance(int position, String from, int status, boolean inputData,
                                               String type, String start, String end, String id) {
        Bundle args = new Bundle();
        args.putInt("position", position);
        args.putString("from", from);
        args.putInt("status", status);
        args.putBoolean("inputData", inputData);
        args.putString("type", type);
        args.putString("start", start);
        args.putString("end", end);
        args.putString("id", id);
        ListPageFragment fragment = new ListPageFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        EventBus.getDefault().register(this);
        View view = inflater.inflate(R.layout.deal_fragment_list_page, container, false);
        refreshLayout = view.findViewById(R.id.refresh_layout);
        recyclerView = view.findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        listAdapter = new RecordAdapter();
        // The record is looked up by position when the row is clicked, so the click follows the
        // current list after a refresh.
        listAdapter.setOnItemClickListener((adapter, v, position) -> openProgress(listAdapter.getItem(position)));
        initAdapter();
        Bundle args = getArguments();
        // originate is true only when "from" is exactly "originate"; any other value, or a missing
        // one, gives the audits list. The status int becomes a string, so 1 becomes "1".
        presenter = new ListPagePresenter(this, new DealRepositoryImpl(), "originate".equals(args.getString("from")),
                String.valueOf(args.getInt("status")), args.getString("type"),
                filter(args.getBoolean("inputData"), args.getString("type"), args.getString("start"),
                        args.getString("end"), args.getString("id")));
        presenter.initData();
        return view;
    }

    /** The audits' search: with inputData the date tag, start, end and project handed in, where given. */
    public static Map<String, String> filter(boolean inputData, String type, String start, String end, String id) {
        // A new mutable map is returned every time. ListPagePresenter later adds "status" to it,
        // so the map must stay writable and belong to one page only. Without inputData the map is
        // empty.
        Map<String, String> params = new HashMap<>();
        if (inputData) {
            // keys and values are parallel arrays: index i of one pairs with index i of the other,
            // so their order must match.
            String[] keys = {"tag", "startDate", "endDate", "projectId"};
            String[] values = {type, start, end, id};
            for (int i = 0; i < keys.length; i++) {
                // Null values are skipped, so the key is absent rather than mapped to null. For
                // example, inputData true with type "week", start null, end null and id "7" gives
                // {tag=week, projectId=7}.
                if (values[i] != null) {
                    params.put(keys[i], values[i]);
                }
            }
        }
        return params;
    }

    @Override
    public void showEmptyView() {
        // The shared empty layout is set on the adapter, which shows it when the list has no rows.
        listAdapter.setEmptyView(R.layout.layout_empty);
    }

    private void openProgress(CustomerFollowRecord record) {
        // The route path must match the one the progress screen registers; progressId carries the
        // record's preparation id.
        DefaultUriRequest request = new FragmentUriRequest(this, "/start_customer_progress");
        request.putExtra("progressId", record.getPreparationId());
        Router.startUri(request);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(IntHolder holder) {
        // The holder's value is never read: any IntHolder posted anywhere refreshes every page
        // that is registered.
        presenter.refresh();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    /** One report: customer and phone, project, its last step and when. */
    public static class RecordAdapter extends BaseAdapter<CustomerFollowRecord> {

        public RecordAdapter() {
            super(R.layout.deal_item_record);
        }

        @Override
        protected void convert(BaseViewHolder holder, CustomerFollowRecord record) {
            // The customer text comes from a format string resource, with the name and phone as
            // its two arguments.
            holder.setText(R.id.deal_customer, getContext().getString(R.string.deal_row_customer,
                    record.getCustomerName(), record.getCustomerPhone()));
            holder.setText(R.id.deal_project, record.getProjectName());
            // relatedData fills the state column, which holds the report's last step.
            holder.setText(R.id.deal_state, record.getRelatedData());
            holder.setText(R.id.deal_date, record.getDate());
        }
    }
}
