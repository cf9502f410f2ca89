/*
 * Shows an alphabetical list of either stores or companies, with sticky letter headers and a side
 * index bar that jumps to the first row of a letter. The arguments pick the starting list, the
 * select mode, an optional company filter and whether the tabs show; each tab change goes through
 * showIndex to the presenter, which reloads. showItems gives the sorted rows to the adapter
 * together with the current index, so rows show the right fields, and rebuilds the index bar's
 * letters. The fragment registers on the default EventBus in onCreateView and unregisters in
 * onDestroyView, and it reloads when a change event arrives.
 */
package app.module.city.business.view.companystorelist;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.google.android.material.tabs.TabLayout;
import com.sankuai.waimai.router.Router;
import com.sankuai.waimai.router.common.DefaultUriRequest;
import com.sankuai.waimai.router.common.FragmentUriRequest;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import app.R;
import app.data.records.RecordSourceImpl;
import app.model.StoreInfo;

import base.ui.BaseFragment;
import g.app.client.main.ui.company.data.CompanyChangedEvent;
import qdx.indexbarlayout.IndexLayout;
import qdx.stickyheaderdecoration.NormalDecoration;

import java.util.ArrayList;
import java.util.List;

/**
 * 公司门店列表: stores (index 0) or companies (index 1) under their index letters. With a select
 * type (1 store, 2 company) a tap returns the item's id and name to the caller; without one it
 * opens the item's detail. isShowTab lets the user switch between the two lists.
 */
public class CompanyStoreListFragment extends BaseFragment implements CompanyStoreListView {

    public TextView titleView;
    public RecyclerView recyclerView;
    public LinearLayoutManager layoutManager;
    public IndexLayout indexLayout;
    public ItemAdapter adapter;
    public CompanyStoreListPresenter presenter;

    public static CompanyStoreListFragment newInstance(int index, int selectType, String companyId, boolean isShowTab) {
        Bundle bundle = new Bundle();
        bundle.putInt("index", index);
        bundle.putInt("selectType", selectType);
        bundle.putString("companyId", companyId);
        bundle.putBoolean("isShowTab", isShowTab);
        CompanyStoreListFragment fragment = new CompanyStoreListFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    private void onItemClick(int position) {
        StoreInfo item = adapter.getData().get(position);
        // The kind is read from the presenter, so it follows the current tab rather than the
        // starting argument.
        boolean company = presenter.index == 1;
        // Any non-zero selectType is select mode: the tapped row's id and name go back with
        // RESULT_OK and the screen closes without opening a detail.
        if (getArguments().getInt("selectType") != 0) {
            Intent data = new Intent();
            // Company rows return the company's id and name, store rows the store's.
            data.putExtra("id", company ? item.getCompanyId() : item.getStoreId());
            data.putExtra("name", company ? item.getCompanyName() : item.getStoreName());
            getActivity().setResult(Activity.RESULT_OK, data);
            getActivity().finish();
            return;
        }
        DefaultUriRequest request;
        if (company) {
            request = new FragmentUriRequest(this, "/start_company_details");
            request.putExtra("companyId", item.getCompanyId());
        } else {
            request = new FragmentUriRequest(this, "/start_store_details");
            request.putExtra("id", item.getStoreId());
            // The store detail is opened with the identity "store" alongside the store id.
            request.putExtra("identity", "store");
        }
        Router.startUri(request);
    }

    private void showIndex(int index) {
        // The title follows the index: 1 is companies, anything else stores.
        titleView.setText(index == 1 ? R.string.company_list_companies : R.string.company_list_stores);
        presenter.setIndex(index);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.company_fragment_company_store_list, container, false);
        EventBus.getDefault().register(this);
        view.findViewById(R.id.back).setOnClickListener(v -> getActivity().finish());
        titleView = view.findViewById(R.id.title);
        recyclerView = view.findViewById(R.id.recycler_view);
        layoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(layoutManager);
        NormalDecoration decoration = new NormalDecoration() {
            @Override
            public String getHeaderName(int position) {
                // Each header is the row's letter; the bounds check returns "" for any position
                // the decoration asks about past the end of the data.
                return position < adapter.getData().size() ? adapter.getData().get(position).getSortLetter() : "";
            }
        };
        // Sizes are given in dp and turned into pixels, for example 30 at density 2.0 gives a
        // 60-pixel header; the int cast drops any fraction.
        decoration.setHeaderHeight((int) (30 * getResources().getDisplayMetrics().density));
        decoration.setTextSize((int) (15 * getResources().getDisplayMetrics().density));
        decoration.setTextColor(Color.parseColor("#333333"));
        recyclerView.addItemDecoration(decoration);
        adapter = new ItemAdapter();
        adapter.setOnItemClickListener((a, v, position) -> onItemClick(position));
        recyclerView.setAdapter(adapter);
        indexLayout = view.findViewById(R.id.index_layout);
        // Tapping a letter on the bar scrolls the list to that letter's first row.
        indexLayout.getIndexBar().setIndexChangeListener(this::scrollToLetter);

        // Built before the tabs and the first showIndex, so the company filter is already in the
        // presenter's params when the first load starts.
        presenter = new CompanyStoreListPresenter(this, new RecordSourceImpl());
        presenter.setCompanyId(getArguments().getString("companyId"));
        int index = getArguments().getInt("index");
        TabLayout tabs = view.findViewById(R.id.tabs);
        if (getArguments().getBoolean("isShowTab")) {
            tabs.setVisibility(View.VISIBLE);
            // The second argument selects the starting tab while it is added, before the listener
            // is attached, so it does not start a load of its own.
            tabs.addTab(tabs.newTab().setText(R.string.company_list_stores), index == 0);
            tabs.addTab(tabs.newTab().setText(R.string.company_list_companies), index == 1);
            tabs.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
                @Override
                public void onTabSelected(TabLayout.Tab tab) {
                    showIndex(tab.getPosition());
                }

                @Override
                public void onTabUnselected(TabLayout.Tab tab) {
                }

                @Override
                public void onTabReselected(TabLayout.Tab tab) {
                }
            });
        }
        // The single first load: it sets the title and makes the presenter fetch the starting
        // list.
        showIndex(index);
        return view;
    }

    @Override
    public void showItems(List<StoreInfo> items) {
        // The index is set before the new data so that convert shows the fields of the right kind
        // for the new rows.
        adapter.setIndex(presenter.index);
        adapter.setNewInstance(items);
        // Letters are collected in the order the rows arrive, each once, for example rows with A,
        // A, B, # give A, B, #.
        List<String> letters = new ArrayList<>();
        for (StoreInfo item : items) {
            if (!letters.contains(item.getSortLetter())) {
                letters.add(item.getSortLetter());
            }
        }
        indexLayout.getIndexBar().setIndexsList(letters);
    }

    /**
     * Brings the first row with that letter to the top; a letter with no row does nothing.
     */
    private void scrollToLetter(String letter) {
        for (int i = 0; i < adapter.getData().size(); i++) {
            if (letter.equals(adapter.getData().get(i).getSortLetter())) {
                layoutManager.scrollToPositionWithOffset(i, 0);
                return;
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the register in onCreateView, so each created view is registered exactly
        // once.
        EventBus.getDefault().unregister(this);
    }

    /** A company or store was saved: the list loads again. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(CompanyChangedEvent event) {
        // Reloads whichever list is current, keeping the company filter.
        presenter.load();
    }

    /** A store row shows its name and company, a company row its name and address. */
    public static class ItemAdapter extends BaseQuickAdapter<StoreInfo, BaseViewHolder> {
        /**
         * Copied from the presenter before each new data set; 1 shows company fields, any other
         * value store fields.
         */
        public int index;

        public ItemAdapter() {
            super(R.layout.company_item_company_store);
        }

        public void setIndex(int index) {
            this.index = index;
        }

        @Override
        protected void convert(BaseViewHolder holder, StoreInfo item) {
            holder.setText(R.id.name, index == 1 ? item.getCompanyName() : item.getStoreName());
            // The second line is the company's address on a company row and the company's name on
            // a store row.
            holder.setText(R.id.store_info, index == 1 ? item.getCompanyAddress() : item.getCompanyName());
        }
    }
}
