/*
 * Puts one ListPageFragment per title from deal_originate_tabs into a NoScrollViewPager and links
 * the pager to a TabLayout, so tabs are the only way to change page. A TabCountPresenter loads one
 * count per tab and calls showCount back, which rewrites that tab's text. The fragment stays on
 * the EventBus from view creation to onDestroyView, and any IntHolder event reloads every count.
 * The refused button routes to a separate screen.
 */
package com.estate.business.city.view.ioriginate;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;

import app.R;
import app.trade.detail.data.DealRepositoryImpl;
import app.trade.detail.data.IntHolder;
import app.ui.list.ListPageFragment;
import app.ui.list.TabCountPresenter;

import base.ui.BaseFragment;

import com.brinoza.sdk.ui.widget.NoScrollViewPager;
import com.google.android.material.tabs.TabLayout;
import com.sankuai.waimai.router.Router;
import com.sankuai.waimai.router.common.FragmentUriRequest;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

/**
 * 我发起的: the caller's reports by audit state, waiting and approved, with their counts on the
 * tabs; the refused ones have their own screen.
 */
public class IOriginateFragment extends BaseFragment implements TabCountPresenter.CountView {

    public TabLayout tabLayout;
    public List<String> titles;
    public TabCountPresenter presenter;

    public static IOriginateFragment newInstance() {
        return new IOriginateFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.deal_fragment_tabs, container, false);
        // Registration follows the view's lifetime, so an event can never reach showCount or
        // tabLayout while they belong to a destroyed view.
        EventBus.getDefault().register(this);
        view.findViewById(R.id.deal_back).setOnClickListener(v -> getActivity().finish());
        ((TextView) view.findViewById(R.id.deal_title)).setText(R.string.deal_originate_title);
        view.findViewById(R.id.deal_refused).setOnClickListener(v ->
                Router.startUri(new FragmentUriRequest(this, "/start_i_originate_refuse_record")));
        titles = Arrays.asList(getResources().getStringArray(R.array.deal_originate_tabs));
        NoScrollViewPager pager = view.findViewById(R.id.deal_pager);
        // Using the child fragment manager ties the pages to this fragment. With this behavior
        // only the visible page is resumed, and the others stop at started.
        pager.setAdapter(new FragmentPagerAdapter(getChildFragmentManager(), FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            @Override
            public Fragment getItem(int position) {
                // The position is passed as both the first and the third argument. As on the
                // refused-record screen, the third argument picks the audit state, so tab 0 lists
                // state 0 and tab 1 lists state 1. false and the empty strings apply no filter.
                return ListPageFragment.newInstance(position, "originate", position, false, "", "", "", "");
            }

            @Override
            public int getCount() {
                return titles.size();
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return titles.get(position);
            }
        });
        tabLayout = view.findViewById(R.id.deal_tabs);
        // setupWithViewPager fills the tabs from getPageTitle, so it must run after setAdapter.
        // showCount later overwrites these titles with counts.
        tabLayout.setupWithViewPager(pager);
        // The empty map means the counts are loaded without a filter, matching the unfiltered
        // pages.
        presenter = new TabCountPresenter(this, new DealRepositoryImpl(), true, new HashMap<>());
        // One count is requested per tab, so the tab indexes the presenter reports stay within the
        // titles.
        presenter.loadCounts(titles.size());
        return view;
    }

    @Override
    public void showCount(int tab, int count) {
        // Combines the tab's title and its count through the deal_tab_count format. A tab index
        // outside the titles would find no tab here.
        tabLayout.getTabAt(tab).setText(getString(R.string.deal_tab_count, titles.get(tab), count));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(IntHolder holder) {
        // The IntHolder's value is not read; any such event only means the counts may have
        // changed, so all of them are reloaded.
        presenter.loadCounts(titles.size());
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unregisters as the view goes away, which pairs with the register call in onCreateView.
        EventBus.getDefault().unregister(this);
    }
}
