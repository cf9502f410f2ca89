/*
 * Lists agents grouped under sticky letter headers, with search, an all-or-status filter, a phone
 * action and a details action. onCreateView registers with EventBus and builds the sort picker,
 * the header decoration and StoreAdapter. It then creates StoreListPresenterImpl, applies any
 * company or store scope from the arguments, and triggers the first load with setStatus(0). The
 * presenter hands back the sorted list through showStores. A CompanyEvent reloads with the current
 * parameters, and onDestroyView detaches the presenter, unregisters and dismisses the picker.
 */
package app.store.list;

import android.graphics.Color;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.IdRes;
import app.LayoutRes;
import app.StringRes;
import app.company.event.CompanyEvent;
import app.model.AgentSummary;
import app.store.list.data.NetStoreDataSource;
import app.util.LinkOpener;

import base.ui.BaseFragment;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.brinoza.business.city.widget.BottomPicker;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

import org.greenrobot.eventbus.ThreadMode;

public class StoreListFragment extends BaseFragment implements StoreListView {
    public StoreAdapter adapter;
    public RecyclerView recyclerView;
    public LinearLayoutManager layoutManager;
    public qdx.stickyheaderdecoration.NormalDecoration indexDecoration;
    public TextView searchText;
    public TextView sortText;
    /**
     * The picker is given only one column (sortOptions), so the second and third selection indexes
     * are ignored.
     */
    public BottomPicker<String> sortPicker;
    /**
     * Order matters: index 0 is "all" and index 1 is the status filter, matching how the
     * presenter's setStatus reads the index.
     */
    public List<String> sortOptions;
    public StoreListPresenter presenter;

    private void onBackClick(View v) {
        getActivity().finish();
    }

    /**
     * Only the keyboard's search action sends the text to the presenter, which stores it and
     * reloads at once.
     */
    private boolean onSearchAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            presenter.setSearch(v.getText().toString());
            return true;
        }
        return false;
    }

    private void onSortClick(View v) {
        sortPicker.show();
    }

    /**
     * idx indexes sortOptions; its label replaces the sort text, and the same index goes to the
     * presenter, which reloads.
     */
    private void onSortSelected(int idx, int i, int i2) {
        sortText.setText(sortOptions.get(idx));
        presenter.setStatus(idx);
    }

    /**
     * Reads the record from this fragment's adapter field. A phone tap opens the agent's phone
     * value through LinkOpener; a row tap routes to store details with the agent id and the fixed
     * identity "broker".
     */
    private void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        if (view.getId() == IdRes.phone) {
            LinkOpener.open(getContext(), this.adapter.getData().get(position).getAgentPhone());
        } else if (view.getId() == IdRes.store_item) {
            com.sankuai.waimai.router.common.DefaultUriRequest requestBuilder = new com.sankuai.waimai.router.common.FragmentUriRequest(this, "/start_store_details");
            requestBuilder.putExtra("id", this.adapter.getData().get(position).getAgentId());
            requestBuilder.putExtra("identity", "broker");

            //发起请求
            com.sankuai.waimai.router.Router.startUri(requestBuilder);

        }
    }

    /**
     * isInputId decides whether onCreateView applies indentity and id as the scope; the argument
     * keys are spelled as written here and must match the reads there.
     */
    public static StoreListFragment newInstance(boolean isInputId, String indentity, String id) {
        Bundle bundle = new Bundle();
        bundle.putBoolean("isInputId", isInputId);
        bundle.putString("indentity", indentity);
        bundle.putString("id", id);

        StoreListFragment fragment = new StoreListFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void showStores(List<AgentSummary> agentSummaries) {
        // This assumes indexDecoration is the only decoration. An empty list removes it when one
        // is attached, and a non-empty list adds it back only when none is, so it is never added
        // twice.
        if (agentSummaries.size() == 0) {
            if (recyclerView.getItemDecorationCount() == 1)
                recyclerView.removeItemDecoration(indexDecoration);
        } else {
            if (recyclerView.getItemDecorationCount() == 0)
                recyclerView.addItemDecoration(indexDecoration);
        }
        adapter.setNewInstance(agentSummaries);

        List<String> letters = new ArrayList<>();
        for (AgentSummary s : agentSummaries) {
            if (!letters.contains(s.getLetter())) {
                letters.add(s.getLetter());
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // EventBus registration here is paired with unregister in onDestroyView, so each view
        // creation registers exactly once.
        View view = inflater.inflate(LayoutRes.fragment_store_list, container, false);
        //注册
        org.greenrobot.eventbus.EventBus.getDefault().register(this);
        // init values
        sortOptions = new ArrayList<>();
        sortOptions.add(getString(StringRes.filter_all));
        sortOptions.add(getString(StringRes.filter_status));

        view.findViewById(IdRes.back)
                .setOnClickListener(v -> onBackClick(v));
        ((EditText) view.findViewById(IdRes.search))
                .setOnEditorActionListener((v, actionId, event) -> onSearchAction(v, actionId, event));
        searchText = view.findViewById(IdRes.search_text);
        // Uses the resource-id overload of setText, so the hint string is resolved from resources.
        searchText.setText(StringRes.search_hint);

        sortText = view.findViewById(IdRes.sort_text);
        sortText.setText(StringRes.filter_all);
        sortText.setOnClickListener(v -> onSortClick(v));

        // init picker
        sortPicker = new BottomPicker<>(getContext());
        sortPicker.setOnOptionsSelectListener((i, i1, i2) -> onSortSelected(i, i1, i2));
        sortPicker.setPicker(sortOptions, null, null);

        recyclerView = view.findViewById(IdRes.recycler_view);
        layoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(layoutManager);

        // Header names come from each row's letter; positions outside the data list get an empty
        // name instead of throwing.
        indexDecoration = new qdx.stickyheaderdecoration.NormalDecoration() {
            @Override
            public String getHeaderName(int position) {
                if (position < adapter.getData().size())
                    return adapter.getData().get(position).getLetter();
                else
                    return "";
            }
        };
        // The header is 30dp tall and its text 15dp; at density 2 those are 60px and 30px.
        indexDecoration.setHeaderHeight((int) (30 * getResources().getDisplayMetrics().density));

        indexDecoration.setTextSize((int) (getResources().getDisplayMetrics().density * 15));
        indexDecoration.setTextColor(Color.parseColor("#333333"));
        // The decoration is attached before any data arrives, which is the state that showStores's
        // count checks start from.
        recyclerView.addItemDecoration(indexDecoration);

        adapter = new StoreAdapter();
        recyclerView.setAdapter(adapter);
        adapter.setEmptyView(LayoutRes.layout_empty);
        adapter.addChildClickViewIds(IdRes.phone);
        adapter.addChildClickViewIds(IdRes.store_item);
        adapter.setOnItemChildClickListener((adapter, view1, position) -> onItemChildClick(adapter, view1, position));

        presenter = new StoreListPresenterImpl(this, new NetStoreDataSource());
        // The scope is written into the presenter's parameters before the first load, because
        // setScope itself does not load.
        if (getArguments().getBoolean("isInputId")) {
            presenter.setScope(
                    getArguments().getString("indentity"),
                    getArguments().getString("id")
            );
        }
        // Loads once, with the scope set just above applied.
        presenter.setStatus(0);

        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        presenter.detach();
        //解除注册
        org.greenrobot.eventbus.EventBus.getDefault().unregister(this);

        if (sortPicker != null)
            sortPicker.dismiss();
    }

    /**
     * Delivered on the main thread; reloads with the search, status and scope already stored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(CompanyEvent e) {
        presenter.load();
    }

    /**
     * Binds an agent's name, phone and company/store line, and shows the status icon only when the
     * status is neither "0" nor "1".
     */
    public static class StoreAdapter extends BaseQuickAdapter<AgentSummary, BaseViewHolder> {
        public StoreAdapter() {
            super(LayoutRes.item_store);

        }

        @Override
        public void convert(BaseViewHolder holder, AgentSummary s) {
            holder.setText(IdRes.name, s.getAgentName());
            holder.setText(IdRes.phone, s.getAgentPhone());
            // store_info_format receives the company name first and the store name second.
            holder.setText(IdRes.store_info, String.format(getContext().getString(StringRes.store_info_format),
                    s.getCompanyName(), s.getStoreName()));
            ImageView status = holder.getView(IdRes.status_icon);
            if (s.getStatus().equals("0") || s.getStatus().equals("1")) {
                status.setVisibility(View.GONE);
            } else {
                status.setVisibility(View.VISIBLE);
            }
        }
    }
}
