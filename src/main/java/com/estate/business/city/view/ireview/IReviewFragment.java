/*
 * Works like the originate screen with the review lists: a swipe-proof pager of ListPageFragments,
 * one per title from deal_review_tabs, linked to a TabLayout. A TabCountPresenter writes the
 * per-tab counts through showCount. The five filter arguments go unchanged to every page and,
 * through ListPageFragment.filter, to the presenter, so each list and its tab count use the same
 * filter. An IntHolder event on the EventBus reloads the counts, and registration lasts from view
 * creation to onDestroyView.
 */
package com.estate.business.city.view.ireview;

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
import java.util.List;

/**
 * 我审核的: the reports the caller audits, those waiting and those audited, with their counts on the
 * tabs. A row opens the progress, where the report is approved or refused; it then moves tab.
 * inputData narrows the lists to the filter handed in (type, start, end, id); isSwitchoverTab opens
 * on the audited tab. The refused ones have their own screen.
 */
public class IReviewFragment extends BaseFragment implements TabCountPresenter.CountView {

    public TabLayout tabLayout;
    public List<String> titles;
    public TabCountPresenter presenter;

    /**
     * All six values go into the arguments Bundle, so they survive the fragment being recreated.
     */
    public static IReviewFragment newInstance(boolean inputData, String type, String start, String end, String id, boolean isSwitchoverTab) {
        Bundle args = new Bundle();
        args.putBoolean("inputData", inputData);
        args.putString("type", type);
        args.putString("start", start);
        args.putString("end", end);
        args.putString("id", id);
        args.putBoolean("isSwitchoverTab", isSwitchoverTab);
        IReviewFragment fragment = new IReviewFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.deal_fragment_tabs, container, false);
        EventBus.getDefault().register(this);
        // The adapter below captures this Bundle, so a page created later, on first visit or after
        // recreation, still gets the same filter.
        Bundle args = getArguments();
        view.findViewById(R.id.deal_back).setOnClickListener(v -> getActivity().finish());
        ((TextView) view.findViewById(R.id.deal_title)).setText(R.string.deal_review_title);
        view.findViewById(R.id.deal_refused).setOnClickListener(v ->
                Router.startUri(new FragmentUriRequest(this, "/start_i_review_refuse_record")));
        titles = Arrays.asList(getResources().getStringArray(R.array.deal_review_tabs));
        NoScrollViewPager pager = view.findViewById(R.id.deal_pager);
        pager.setAdapter(new FragmentPagerAdapter(getChildFragmentManager(), FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            @Override
            public Fragment getItem(int position) {
                // The filter values are forwarded as stored; if the caller passed null strings,
                // the page receives null rather than the empty strings used elsewhere.
                return ListPageFragment.newInstance(position, "review", position, args.getBoolean("inputData"),
                        args.getString("type"), args.getString("start"), args.getString("end"), args.getString("id"));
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
        tabLayout.setupWithViewPager(pager);
        // This runs after setupWithViewPager so the selected tab follows the page. ViewPager
        // clamps the item to the last page, so a single-title array still opens on page 0.
        if (args.getBoolean("isSwitchoverTab")) {
            pager.setCurrentItem(1);
        }
        // The same filter values go to the counts as to the pages, which keeps each tab's number
        // in step with its list. The false flag is where this differs from the originate screen.
        presenter = new TabCountPresenter(this, new DealRepositoryImpl(), false, ListPageFragment.filter(args.getBoolean("inputData"),
                args.getString("type"), args.getString("start"), args.getString("end"), args.getString("id")));
        // One count is requested per tab.
        presenter.loadCounts(titles.size());
        return view;
    }

    @Override
    public void showCount(int tab, int count) {
        // Writes the tab's title and its count through the deal_tab_count format.
        tabLayout.getTabAt(tab).setText(getString(R.string.deal_tab_count, titles.get(tab), count));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(IntHolder holder) {
        // Any IntHolder triggers a full reload of the counts; the event's value is not used.
        presenter.loadCounts(titles.size());
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unregisters together with the view, matching the register call in onCreateView.
        EventBus.getDefault().unregister(this);
    }
}
