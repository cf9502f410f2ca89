/*
 * Builds the message screen: a back control that finishes the host activity, a title, and a tab
 * strip whose tabs come from a string array resource. The same titles feed a pager adapter, so tab
 * count and page count match, and picking a tab moves the pager to that index. The boolean
 * argument stored by newInstance decides whether a later tab is preselected once layout has run. A
 * presenter is created and attached in onCreateView and detached in onDestroyView.
 */
package app.ui.message;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import app.ArrayIds;
import app.IdRes;
import app.LayoutRes;
import app.StringRes;
import app.ui.list.ListPageFragment;
import app.ui.message.model.ListModelImpl;

import com.brinoza.sdk.ui.widget.NoScrollViewPager;
import com.google.android.material.tabs.TabLayout;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import base.ui.BaseFragment;

import java.util.Arrays;
import java.util.List;

public class MessageTabFragment extends BaseFragment implements MessageView {
    public TabLayout tabLayout;
    public TextView titleView;
    public TabPagerAdapter adapter;
    public MessagePresenter presenter;
    public NoScrollViewPager viewPager;

    /**
     * Static accessor the anonymous tab listener uses to reach the pager; it reads the field at
     * call time, so it returns whichever pager onCreateView assigned last.
     */
    public static NoScrollViewPager getViewPager(MessageTabFragment messageTabFragment) {
        return messageTabFragment.viewPager;
    }

    private void onBackClicked(View view) {
        getActivity().finish();
    }

    // Selects the tab at index 3 when the screen is opened from a notification
    private void selectDefaultTab() {
        this.tabLayout.getTabAt(3).select();
    }

    /**
     * Adapter whose page count follows its title list; every page is a ListPageFragment that
     * differs only in its index.
     */
    public static class TabPagerAdapter extends FragmentPagerAdapter {
        public List<String> titles;

        public TabPagerAdapter(FragmentManager fragmentManager) {
            // Passes 1, which is FragmentPagerAdapter's BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, so
            // only the visible page's fragment reaches the resumed state.
            super(fragmentManager, 1);
        }

        @Override
        public Fragment getItem(int i) {
            // All other arguments are fixed, so the pages differ only by index; for example the
            // third tab gets newInstance(2, ...).
            return ListPageFragment.newInstance(i, "originate", 2, false, "", "", "", "");
        }

        @Override
        public int getCount() {
            // Returns 0 until setTitles supplies a list, so the pager shows no pages before titles
            // arrive.
            List<String> list = this.titles;
            if (list != null) {
                return list.size();
            }
            return 0;
        }

        public void setTitles(List<String> list) {
            this.titles = list;
            // ViewPager requires this notification whenever the count changes; it makes the pager
            // re-read getCount for the new list.
            notifyDataSetChanged();
        }
    }

    /**
     * Stores the notification flag in the arguments bundle; onCreateView reads that bundle
     * unconditionally, so instances need to come from this factory rather than the bare
     * constructor.
     */
    public static MessageTabFragment newInstance(boolean z) {
        Bundle bundle = new Bundle();
        bundle.putBoolean("isNotification", z);
        MessageTabFragment messageTabFragment = new MessageTabFragment();
        messageTabFragment.setArguments(bundle);
        return messageTabFragment;
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View inflate = layoutInflater.inflate(LayoutRes.D0, viewGroup, false);
        // The back control finishes the whole host activity rather than popping this fragment.
        inflate.findViewById(IdRes.U0).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                MessageTabFragment.this.onBackClicked(view);
            }
        });
        this.titleView = (TextView) inflate.findViewById(IdRes.K9);
        this.titleView.setText(StringRes.A7);
        this.tabLayout = (TabLayout) inflate.findViewById(IdRes.c5);
        this.viewPager = (NoScrollViewPager) inflate.findViewById(IdRes.ma);
        this.tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Syncing runs only from tab to pager; nothing here updates the selected tab when
                // the pager page changes by other means.
                MessageTabFragment.getViewPager(MessageTabFragment.this).setCurrentItem(tab.getPosition());
            }
        });
        // Mode 1 is TabLayout.MODE_FIXED, so the tabs share the strip width instead of scrolling.
        this.tabLayout.setTabMode(1);
        this.viewPager = (NoScrollViewPager) inflate.findViewById(IdRes.ma);
        // The child fragment manager makes the page fragments owned by this fragment.
        this.adapter = new TabPagerAdapter(getChildFragmentManager());
        this.viewPager.setAdapter(this.adapter);
        // The number of strings in this array sets both the number of pages and the number of
        // tabs.
        List<String> asList = Arrays.asList(getContext().getResources().getStringArray(ArrayIds.E));
        // Set after setAdapter so the notifyDataSetChanged call reaches the attached pager.
        this.adapter.setTitles(asList);
        // Adds tabs in title order, so tab position i matches page i and the listener's
        // setCurrentItem lands on the right page.
        for (int i = 0; i < asList.size(); i++) {
            TabLayout.Tab tab = this.tabLayout.newTab();
            // Inflated with no parent; the tab assigns layout params when it hosts the view.
            View inflate2 = LayoutInflater.from(getActivity()).inflate(LayoutRes.r0, (ViewGroup) null);
            ((TextView) inflate2.findViewById(IdRes.K9)).setText(asList.get(i));
            tab.setCustomView(inflate2);
            this.tabLayout.addTab(tab);
        }
        // Selection is posted to the tab layout's queue so it runs after the tabs above exist and
        // layout has run; selecting fires onTabSelected, which moves the pager as well. The array
        // needs at least four titles for getTabAt(3) to find a tab.
        if (getArguments().getBoolean("isNotification")) {
            this.tabLayout.post(new Runnable() {
                @Override
                public final void run() {
                    MessageTabFragment.this.selectDefaultTab();
                }
            });
        }
        // The presenter receives this fragment as its view and a fresh list model; attach here is
        // paired with detach in onDestroyView.
        this.presenter = new MessagePresenterImpl(this, new ListModelImpl());
        this.presenter.attach();
        return inflate;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        this.presenter.detach();
    }
}
