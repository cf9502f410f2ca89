/*
 * Shows a ranked list of RankedPerson entries and reloads it each time a StringTriple filter is
 * posted on the default EventBus. onCreateView builds the RecyclerView with a RankAdapter, creates
 * the RemoteItemSource, registers for events and runs a first load with an empty params map. A
 * filter event overwrites the three keys in that shared map and calls load. load sends a copy of
 * the map, binds the request to the fragment's lifecycle through RxLife, and passes the list it
 * gets back to the adapter.
 */
package app.store;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.R;
import app.model.RankedPerson;
import app.store.data.ItemSource;
import app.store.data.RemoteItemSource;
import app.store.data.StringTriple;

import base.ui.BaseFragment;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.rxjava.rxlife.RxLife;

import core.mvp.ErrorConsumer;
import core.mvp.LoadingTransformer;
import core.mvp.SuccessConsumer;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * One ranking page of the team dashboard (daily turnover ranking, layersSelect/dailyTurnover):
 * agents ordered by their count. The dashboard's period filter arrives as a {@link StringTriple}
 * (type, start date, end date) and reloads the page.
 */
public class ListFragment extends BaseFragment {
    public RecyclerView recyclerView;
    public RankAdapter adapter;
    public ItemSource source;
    /**
     * Shared filter state that every load reads. It is empty until the first filter event, and
     * from then on it always holds all three keys.
     */
    public final Map<String, String> params = new HashMap<>();

    /**
     * The title is stored in the arguments bundle under "title", so it is kept when the system
     * re-creates the fragment.
     */
    public static ListFragment newInstance(String title) {
        Bundle args = new Bundle();
        args.putString("title", title);
        ListFragment fragment = new ListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_rank_list, container, false);
        recyclerView = view.findViewById(R.id.rank_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new RankAdapter();
        recyclerView.setAdapter(adapter);
        source = new RemoteItemSource();
        // The adapter and source must already be set before this call, because a filter event runs
        // load straight away; onDestroyView unregisters, so events reach the fragment only while
        // its view exists.
        EventBus.getDefault().register(this);
        load();
        return view;
    }

    @Override
    public void onDestroyView() {
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFilterEvent(StringTriple filter) {
        // A null part becomes an empty string rather than dropping the key. For example, a filter
        // of ("month", null, null) leaves type=month, startDate="" and endDate="".
        params.put("type", filter.getFirst() == null ? "" : filter.getFirst());
        params.put("startDate", filter.getSecond() == null ? "" : filter.getSecond());
        params.put("endDate", filter.getThird() == null ? "" : filter.getThird());
        load();
    }

    public void load() {
        // The source adds the agent id to the map it is given, so it gets a copy.
        source.fetchItems(new HashMap<>(params))
                .compose(new LoadingTransformer<>())
                .as(RxLife.as((Fragment) this))
                .subscribe(new SuccessConsumer<List<RankedPerson>>(this) {
                    @Override
                    public void accept(List<RankedPerson> people) throws Exception {
                        super.accept(people);
                        // setList replaces the whole list, so the page always shows only the
                        // latest result.
                        adapter.setList(people);
                    }
                }, new ErrorConsumer(this));
    }

    public static class RankAdapter extends BaseQuickAdapter<RankedPerson, BaseViewHolder> {
        public RankAdapter() {
            super(R.layout.item_rank);
        }

        @Override
        public void convert(BaseViewHolder holder, RankedPerson item) {
            // The shown rank is the row's position plus one, so the first row reads 1, in whatever
            // order the source returned.
            holder.setText(R.id.rank_index, String.valueOf(getItemPosition(item) + 1));
            ((SimpleDraweeView) holder.getView(R.id.rank_photo)).setImageURI(item.getPhoto());
            holder.setText(R.id.rank_name, item.getName());
            // The count is shown as a plain decimal string.
            holder.setText(R.id.rank_num, String.valueOf(item.getNum()));
        }
    }
}
