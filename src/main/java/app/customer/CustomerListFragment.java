/*
 * Hosts a customer screen whose tabs, pages and header action depend on the signed-in account's
 * role. onCreateView builds a CustomerPresenter and hands it the arguments packed by newInstance.
 * The presenter's start() then calls back at most one of the four showRole…Tabs methods, and each
 * installs its own pager adapter, tab strip and top-right action. Searches are broadcast as sticky
 * SearchEvents, and an IntHolder event can switch tabs, so the fragment stays registered on the
 * default EventBus from onCreateView until onDestroyView. The role-one picker routes back through
 * the presenter to openCustomerAdd or openImportCustomer.
 */
package app.customer;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import app.ArrayIds;
import app.DrawableIds;
import app.IdRes;
import app.LayoutRes;
import app.StringRes;
import app.customer.data.CustomerRepository;
import app.customer.data.SearchEvent;
import app.overview.OverviewFragment;
import g.i.a.b.q.progress.ProgressFragment;
import app.record.RecordListFragment;
import app.trade.detail.data.IntHolder;

import base.ui.BaseFragment;

import com.brinoza.business.city.widget.BottomPicker;
import com.brinoza.sdk.ui.widget.NoScrollViewPager;
import com.google.android.material.tabs.TabLayout;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.sankuai.waimai.router.Router;
import com.sankuai.waimai.router.common.FragmentUriRequest;

import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

public class CustomerListFragment extends BaseFragment implements StatusView{

    public NoScrollViewPager viewPager;
    public EditText searchInput;
    public TextView tipView;
    public ImageView addImage;
    public TabLayout tabLayout;

    /**
     * Typed as the TabView interface; the concrete CustomerPresenter is created in onCreateView
     * and destroyed in onDestroyView.
     */
    public TabView presenter;
    /**
     * Created only in showRoleOneTabs, so for other roles it stays null; onDestroyView checks for
     * that before dismissing.
     */
    public BottomPicker<String> picker;
    /**
     * Holds whichever of the four adapters the role selected; each branch casts it back to its own
     * type to call setItems.
     */
    public FragmentPagerAdapter pagerAdapter;

    /**
     * position picks the tab selected after setup; type, start and end reach every page; id goes
     * to every adapter; indentity is read only by role four.
     */
    public static CustomerListFragment newInstance(int position, String type, String start, String end, String indentity,String id) {
        Bundle args = new Bundle();
        args.putInt("position", position);
        args.putString("type",type);
        args.putString("start",start);
        args.putString("end",end);
        args.putString("indentity",indentity);
        args.putString("id",id);
        CustomerListFragment fragment = new CustomerListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(LayoutRes.fragment_customer_list, container, false);
        // Paired with unregister in onDestroyView; EventBus throws if the same subscriber is
        // registered twice, so the two must stay balanced across view re-creation.
        org.greenrobot.eventbus.EventBus.getDefault().register(this);
        view.findViewById(IdRes.iv_back).setOnClickListener(this::onBackClicked);
        searchInput = view.findViewById(IdRes.et_search);
        // Only the keyboard search action is consumed; returning false for other actions leaves
        // their default handling in place.
        searchInput.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH){
                // Posted sticky so pages that register after the search still receive the latest
                // query as soon as they register.
                org.greenrobot.eventbus.EventBus.getDefault().postSticky(new SearchEvent(v.getText().toString()));
                return true;
            }
            return false;
        });
        tipView = view.findViewById(IdRes.tv_title);
        addImage = view.findViewById(IdRes.iv_add);
        tabLayout = view.findViewById(IdRes.tab_layout);
        viewPager = view.findViewById(IdRes.view_pager);

        // loadData must run before start, because start reads the stored position and date range
        // when it calls the role-specific show method.
        presenter = new CustomerPresenter(this,new CustomerRepository());
        presenter.loadData(getArguments().getInt("position"),getArguments().getString("type"),getArguments().getString("start"),getArguments().getString("end"));
        presenter.start();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        presenter.destroy();
        org.greenrobot.eventbus.EventBus.getDefault().unregister(this);
        // The picker exists only for role one, hence the null check; dismissing it keeps its
        // window from outliving the view.
        if (picker != null) {
            picker.dismiss();
        }

    }

    /**
     * Already delivered on the main thread, but the selection is still posted so it runs after the
     * current main-thread task. The held value must be an existing tab index, since getTabAt
     * returns null otherwise.
     */
    @org.greenrobot.eventbus.Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(IntHolder holder){
        tabLayout.post(() -> selectTabFromEvent(holder));
    }

    @Override
    public void showRoleOneTabs(int position,String type,String start,String end) {
        addImage.setImageDrawable(getResources().getDrawable(DrawableIds.ic_add));
        addImage.setOnClickListener(this::showPicker);
        // Added before any tab exists; TabLayout selects the first tab added, so this listener
        // already runs for index 0, moving the pager there and showing the search box.
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                getViewPager(CustomerListFragment.this).setCurrentItem(tab.getPosition());
                // Tab 0 is the overview page with the search box; every other tab swaps it for the
                // title text, and INVISIBLE keeps the header's size unchanged.
                if (tab.getPosition() == 0) {
                    getSearchInput(CustomerListFragment.this).setVisibility(View.VISIBLE);
                    getTipView(CustomerListFragment.this).setVisibility(View.INVISIBLE);
                } else {
                    getSearchInput(CustomerListFragment.this).setVisibility(View.INVISIBLE);
                    getTipView(CustomerListFragment.this).setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }
        });
        tabLayout.setTabMode(TabLayout.MODE_FIXED);
        int[] tabs = getResources().getIntArray(ArrayIds.customer_tab_types);
        // AllPagerAdapter shifts these type ids by one because page 0 is the overview.
        pagerAdapter = new AllPagerAdapter(getChildFragmentManager(), tabs,type,start,end,getArguments().getString("id"));
        viewPager.setAdapter((AllPagerAdapter) pagerAdapter);

        // The page count equals the title count, so each title after the first needs a type id;
        // for example, 4 titles need at least 3 entries in customer_tab_types.
        List<String> titles = Arrays.asList(getContext().getResources().getStringArray(ArrayIds.customer_tab_titles_all));
        ((AllPagerAdapter) pagerAdapter).setItems(titles);
        for (int i = 0; i < titles.size(); i++) {
            TabLayout.Tab tab = tabLayout.newTab();
            // Each tab gets a custom view from item_tab, with the matching title in its tv_title.
            View view = LayoutInflater.from(getActivity()).inflate(LayoutRes.item_tab, null);
            TextView tv = view.findViewById(IdRes.tv_title);
            tv.setText(titles.get(i));
            tab.setCustomView(view);
            tabLayout.addTab(tab);
        }
        // Posted so the requested tab is selected after the strip is laid out; position must index
        // an existing tab, or getTabAt returns null.
        tabLayout.post(() -> selectTabOnAttach(position));

        // The picker offers add_customer_options; its first selected index goes to the presenter,
        // which opens adding for index 0 and importing otherwise.
        picker = new BottomPicker<>(getContext());
        picker.setTitle(StringRes.add_customer_title);
        List<String> minutes = Arrays.asList(getContext().getResources().getStringArray(ArrayIds.add_customer_options));
        picker.setPicker(minutes, null, null);
        picker.setOnOptionsSelectListener((options1, options2, options3) -> onPickerSelected(options1, options2, options3));
    }

    @Override
    public void showRoleTwoTabs(int position,String type,String start,String end) {
        searchInput.setVisibility(View.GONE);
        tipView.setVisibility(View.VISIBLE);

        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // The other roles' listeners only move the pager; header visibility is set once
                // and never changes with the tab.
                getViewPager(CustomerListFragment.this).setCurrentItem(tab.getPosition());
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }
        });
        tabLayout.setTabMode(TabLayout.MODE_FIXED);
        int[] tabs = getResources().getIntArray(ArrayIds.customer_tab_types);
        pagerAdapter = new ImportPagerAdapter(getChildFragmentManager(), tabs,type,start,end,getArguments().getString("id"));
        viewPager.setAdapter((ImportPagerAdapter) pagerAdapter);

        List<String> titles = Arrays.asList(getContext().getResources().getStringArray(ArrayIds.customer_tab_titles));
        ((ImportPagerAdapter) pagerAdapter).setItems(titles);
        for (int i = 0; i < titles.size(); i++) {
            TabLayout.Tab tab = tabLayout.newTab();
            View view = LayoutInflater.from(getActivity()).inflate(LayoutRes.item_tab, null);
            TextView tv = view.findViewById(IdRes.tv_title);
            tv.setText(titles.get(i));
            tab.setCustomView(view);
            tabLayout.addTab(tab);
        }
        tabLayout.post(() -> selectTabAfterInit(position));
    }

    @Override
    public void openCustomerAdd() {
        Fragment fragment = getChildFragmentManager().findFragmentByTag("android:switcher:" + IdRes.view_pager + ":" + 0);
        if (fragment != null) {
            com.sankuai.waimai.router.common.DefaultUriRequest builder = new FragmentUriRequest(fragment, "/start_customer_add");
            builder.activityRequestCode(102);
            Router.startUri(builder);
        }
    }

    @Override
    public void showRoleFourTabs(int position,String type,String start,String end) {
        searchInput.setVisibility(View.INVISIBLE);
        tipView.setVisibility(View.VISIBLE);
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                getViewPager(CustomerListFragment.this).setCurrentItem(tab.getPosition());
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }
        });
        tabLayout.setTabMode(TabLayout.MODE_FIXED);
        int[] tabs = getResources().getIntArray(ArrayIds.record_tab_types);
        pagerAdapter = new ListPagerAdapter(getChildFragmentManager(), tabs,type,start,end,getArguments().getString("indentity"),getArguments().getString("id"));
        viewPager.setAdapter((ListPagerAdapter) pagerAdapter);

        List<String> titles = Arrays.asList(getContext().getResources().getStringArray(ArrayIds.customer_tab_titles));
        ((ListPagerAdapter) pagerAdapter).setItems(titles);
        for (int i = 0; i < titles.size(); i++) {
            TabLayout.Tab tab = tabLayout.newTab();
            View view = LayoutInflater.from(getActivity()).inflate(LayoutRes.item_tab, null);
            TextView tv = view.findViewById(IdRes.tv_title);
            tv.setText(titles.get(i));
            tab.setCustomView(view);
            tabLayout.addTab(tab);
        }
        tabLayout.post(() -> selectTabLater(position));
    }

    @Override
    public void showRoleThreeTabs(int position,String type,String start,String end) {
        addImage.setImageDrawable(getResources().getDrawable(DrawableIds.ic_one_key_bargain));
        addImage.setOnClickListener(this::startOneKeyBargain);
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                getViewPager(CustomerListFragment.this).setCurrentItem(tab.getPosition());
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }
        });
        // 2 is TabLayout.MODE_AUTO, unlike the MODE_FIXED used by the other roles: tabs stay fixed
        // when the bargain titles fit and scroll when they don't.
        tabLayout.setTabMode(2);
        int[] tabs = getResources().getIntArray(ArrayIds.bargain_tab_types);
        pagerAdapter = new BargainPagerAdapter(getChildFragmentManager(), tabs,type,start,end,getArguments().getString("id"));
        viewPager.setAdapter((BargainPagerAdapter) pagerAdapter);

        List<String> titles = Arrays.asList(getContext().getResources().getStringArray(ArrayIds.bargain_tab_titles));
        ((BargainPagerAdapter) pagerAdapter).setItems(titles);
        for (int i = 0; i < titles.size(); i++) {
            TabLayout.Tab tab = tabLayout.newTab();
            View view = LayoutInflater.from(getActivity()).inflate(LayoutRes.item_tab, null);
            TextView tv = view.findViewById(IdRes.tv_title);
            tv.setText(titles.get(i));
            tab.setCustomView(view);
            tabLayout.addTab(tab);
        }
        tabLayout.post(() -> selectTabOnDelay(position));
    }

    @Override
    public void openImportCustomer() {
        Fragment fragment = getChildFragmentManager().findFragmentByTag("android:switcher:" + IdRes.view_pager + ":" + 0);
        if (fragment != null) {
            com.sankuai.waimai.router.common.DefaultUriRequest builder = new FragmentUriRequest(fragment, "/start_import_customer");
            builder.activityRequestCode(105);
            Router.startUri(builder);
        }
    }

    private void selectTabFromEvent(IntHolder holder){
        tabLayout.getTabAt(holder.getValue()).select();
    }

    /**
     * Like the other three selectTab… helpers, it only selects the given tab; each role posts a
     * differently named one.
     */
    private void selectTabAfterInit(int position) {
        tabLayout.getTabAt(position).select();
    }

    private void selectTabLater(int position) {
        tabLayout.getTabAt(position).select();
    }

    private void selectTabOnDelay(int position) {
        tabLayout.getTabAt(position).select();
    }

    private void selectTabOnAttach(int position){
        tabLayout.getTabAt(position).select();
    }

    /**
     * The picker was set up with a single column, so only the first index is used.
     */
    private void onPickerSelected(int position1,int position2,int position3) {
        presenter.onTabSelected(position1);
    }

    /**
     * These static accessors let the anonymous tab listeners reach the fragment's views.
     */
    public static NoScrollViewPager getViewPager(CustomerListFragment fragment) {
        return fragment.viewPager;
    }

    public static EditText getSearchInput(CustomerListFragment fragment) {
        return fragment.searchInput;
    }

    public static TextView getTipView(CustomerListFragment fragment) {
        return fragment.tipView;
    }

    /**
     * Page 0 is an overview, and page n is the progress list for tabIds[n - 1]; all pages share
     * the same type, date range and id. For example, with tab ids {a, b} and three titles the
     * pages are overview, a, b.
     */
    public static class AllPagerAdapter extends FragmentPagerAdapter {
        public final int[] tabIds;
        public List<String> items;
        public final String type;
        public final String start;
        public final String end;
        public final String id;

        public AllPagerAdapter(FragmentManager fm, int[] tabIds,String type, String start, String end, String getAgentId) {
            // 1 is FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT: only the visible
            // page reaches the resumed state. All four adapters use it.
            super(fm, 1);
            this.tabIds = tabIds;
            this.type = type;
            this.start = start;
            this.end = end;
            this.id = getAgentId;
        }

        @Override
        public Fragment getItem(int position) {
            if (position == 0) {
                return OverviewFragment.newInstance(false);
            }
            return ProgressFragment.newInstance(tabIds[position - 1],type,start,end,id);
        }

        /**
         * The page count follows items, so the pager has no pages until this is called;
         * notifyDataSetChanged then rebuilds it with the new count.
         */
        public void setItems(List<String> items) {
            this.items = items;
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            // A null list means zero pages rather than an exception.
            if (items != null) {
                return items.size();
            }
            return 0;
        }
    }

    /**
     * Page n maps straight to the progress list for tabIds[n], so tabIds needs at least as many
     * entries as there are titles.
     */
    public static class ImportPagerAdapter extends FragmentPagerAdapter {
        public final int[] tabIds;
        public List<String> items;
        public final String type;
        public final String start;
        public final String end;
        public final String id;

        public ImportPagerAdapter(FragmentManager fm, int[] tabIds, String type, String start, String end, String agentId) {
            super(fm, 1);
            this.tabIds = tabIds;
            this.type = type;
            this.start = start;
            this.end = end;
            this.id = agentId;
        }

        @Override
        public Fragment getItem(int position) {
            return ProgressFragment.newInstance(tabIds[position], type, start,end,id);
        }

        public void setItems(List<String> items) {
            this.items = items;
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            if (items != null) {
                return items.size();
            }
            return 0;
        }
    }

    /**
     * Uses the same direct mapping as ImportPagerAdapter, fed with bargain type ids and bargain
     * titles.
     */
    public static class BargainPagerAdapter extends FragmentPagerAdapter {
        public final int[] tabIds;
        public List<String> items;
        public final String type;
        public final String start;
        public final String end;
        public final String id;

        public BargainPagerAdapter(FragmentManager fm, int[] tabIds,String type, String start, String end, String getAgentId) {
            super(fm, 1);
            this.tabIds = tabIds;
            this.type = type;
            this.start = start;
            this.end = end;
            this.id = getAgentId;
        }

        @Override
        public Fragment getItem(int position) {
            return ProgressFragment.newInstance(tabIds[position],type,start,end,id);
        }

        public void setItems(List<String> items) {
            this.items = items;
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            if (items != null) {
                return items.size();
            }
            return 0;
        }
    }

    /**
     * Page n maps to a record list for tabIds[n]; unlike the other adapters, it also forwards an
     * identity value.
     */
    public static class ListPagerAdapter extends FragmentPagerAdapter {
        public final int[] tabIds;
        public List<String> items;
        public final String type;
        public final String start;
        public final String end;
        public final String identity;
        public final String id;

        /**
         * The parameter named getAgentId is stored as identity (the fragment passes the indentity
         * argument there), and the last parameter is stored as id.
         */
        public ListPagerAdapter(FragmentManager fm, int[] tabIds,String type,String start,String end,String getAgentId,String id) {
            super(fm, 1);
            this.tabIds = tabIds;
            this.type = type;
            this.start = start;
            this.end = end;
            this.identity = getAgentId;
            this.id = id;
        }

        @Override
        public Fragment getItem(int position) {
            return RecordListFragment.newInstance(tabIds[position],type,start,end,identity,id);
        }

        public void setItems(List<String> items) {
            this.items = items;
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            if (items != null) {
                return items.size();
            }
            return 0;
        }
    }

    /**
     * Reads the search box's current text on demand, not the query last posted in a SearchEvent.
     */
    public String getInputText(){
        return searchInput.getText().toString();
    }

    /**
     * Back closes the whole host activity, not just this fragment.
     */
    private void onBackClicked(View v) {
        getActivity().finish();
    }

    //一键砍价
    private void startOneKeyBargain(View v) {
        Router.startUri(new FragmentUriRequest(this, "/start_one_key_make_bargain"));
    }

    /**
     * Wired up only in role one, where picker is non-null.
     */
    private void showPicker(View v) {
        picker.show();
    }
}
