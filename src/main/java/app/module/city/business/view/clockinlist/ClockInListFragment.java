/*
 * Sets up a list whose rows reuse StoreFragment's record adapter, extended to also show each
 * record's store name. It then starts ClockInListPresenter with a ClockInApiImpl, whose
 * showRecords call replaces the list. The width given to the adapter is the screen width less a
 * fixed margin in dp.
 */
package app.module.city.business.view.clockinlist;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import app.R;
import app.estate.agent.main.model.ClockInRecord;
import app.project.data.clockin.ClockInApiImpl;
import app.store.ui.StoreFragment;

import base.ui.BaseFragment;

import java.util.List;

/**
 * 打卡列表: the user's clock-ins, newest first, each row as the store clock-in screen shows it,
 * with its store's name.
 */
public class ClockInListFragment extends BaseFragment implements ClockInListView {

    public StoreFragment.RecordAdapter adapter;
    public ClockInListPresenter presenter;

    public static ClockInListFragment newInstance() {
        return new ClockInListFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.company_fragment_clock_in_list, container, false);
        view.findViewById(R.id.back).setOnClickListener(v -> getActivity().finish());
        RecyclerView list = view.findViewById(R.id.list);
        list.setLayoutManager(new LinearLayoutManager(getContext()));
        // The photo grid spans the row, as on the clock-in screen.
        int width = (int) (getResources().getDisplayMetrics().widthPixels - 28 * getResources().getDisplayMetrics().density);
        // Subclasses the store adapter only to fill the store name after the base row binding. For
        // the width, 1080 px at density 3 gives 1080 − 84 = 996.
        adapter = new StoreFragment.RecordAdapter(this, width) {
            @Override
            public void convert(BaseViewHolder helper, ClockInRecord item) {
                super.convert(helper, item);
                helper.setText(R.id.store_name, item.getStoreName());
            }
        };
        // Shown whenever the list holds no records.
        adapter.setEmptyView(R.layout.layout_empty);
        list.setAdapter(adapter);
        presenter = new ClockInListPresenter(this, new ClockInApiImpl());
        presenter.start();
        return view;
    }

    @Override
    public void showRecords(List<ClockInRecord> records) {
        // Replaces the records instead of appending them.
        adapter.setNewInstance(records);
    }
}
