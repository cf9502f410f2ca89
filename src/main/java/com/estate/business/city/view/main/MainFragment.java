/*
 * Keeps four child fragments in one container, each created on first use and switched with show
 * and hide rather than replace, so every tab keeps its state. The tabs array caches them and is
 * rebuilt by tag after recreation. The messages tab title shows the unread count from the NIM
 * MsgService. That count is refreshed on resume and on each MessageReceivedEvent. EventBus
 * registration lasts from onCreate to onDestroy.
 */
package com.estate.business.city.view.main;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.material.tabs.TabLayout;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.MsgService;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import app.R;
import app.home.banner.DashboardFragment;
import app.main.home.data.MessageReceivedEvent;
import app.ui.mine.MineFragment;
import base.ui.BaseFragment;

/**
 * The main screen: home, messages, dashboard and mine, switched by the bottom tabs. The messages
 * tab shows the number of unread chat messages.
 */
public class MainFragment extends BaseFragment {

    /**
     * Array order fixes the tab positions. createTab follows the same order, and
     * showUnreadMessages assumes messages is at position 1.
     */
    private static final int[] TAB_TITLES = {
            R.string.main_tab_home, R.string.main_tab_message, R.string.main_tab_dashboard, R.string.main_tab_mine
    };

    /**
     * Entries stay null until that tab is first shown or restored.
     */
    private final Fragment[] tabs = new Fragment[TAB_TITLES.length];

    public static MainFragment newInstance() {
        Bundle args = new Bundle();
        MainFragment fragment = new MainFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration spans the fragment's whole life rather than its view's, so events can
        // arrive when there is no view; showUnreadMessages checks for that.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        // A chat opened meanwhile has read its messages.
        showUnreadMessages();
    }

    /** The messages tab posts this when chat messages arrive. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageReceived(MessageReceivedEvent event) {
        showUnreadMessages();
    }

    private void showUnreadMessages() {
        // getView is null before onCreateView and after onDestroyView; in that case there is no
        // tab to update.
        TabLayout tabLayout = getView() == null ? null : getView().findViewById(R.id.main_tabs);
        if (tabLayout == null) {
            return;
        }
        int unread = NIMClient.getService(MsgService.class).getTotalUnreadCount();
        String title = getString(R.string.main_tab_message);
        // With 3 unread, the title becomes the message_tab_unread format filled with the plain
        // title and 3. A count of 0 restores the plain title.
        tabLayout.getTabAt(1).setText(unread > 0 ? getString(R.string.message_tab_unread, title, unread) : title);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_main, container, false);
        TabLayout tabLayout = view.findViewById(R.id.main_tabs);
        for (int title : TAB_TITLES) {
            // The first tab added is selected automatically before the listener exists, so no
            // showTab runs here; onViewCreated shows the first tab instead.
            tabLayout.addTab(tabLayout.newTab().setText(title));
        }
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                showTab(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        FragmentManager manager = getChildFragmentManager();
        // After a recreation the child fragment manager has restored the tabs by tag.
        for (int i = 0; i < tabs.length; i++) {
            // A tab that had not been created before the recreation stays null here and is created
            // when first shown.
            tabs[i] = manager.findFragmentByTag(tag(i));
        }
        TabLayout tabLayout = view.findViewById(R.id.main_tabs);
        // Falls back to tab 0 if nothing is selected.
        showTab(tabLayout.getSelectedTabPosition() < 0 ? 0 : tabLayout.getSelectedTabPosition());
    }

    /** Shows the tab at position, creating it on first use, and hides the others. */
    public void showTab(int position) {
        FragmentManager manager = getChildFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();
        // The new fragment is added in the same transaction that shows it and hides the others, so
        // there is no frame where both are visible.
        if (tabs[position] == null) {
            tabs[position] = createTab(position);
            transaction.add(R.id.main_container, tabs[position], tag(position));
        }
        for (int i = 0; i < tabs.length; i++) {
            if (tabs[i] == null) {
                continue;
            }
            if (i == position) {
                transaction.show(tabs[i]);
            } else {
                // Hidden tabs stay added and keep their views and state for when they are shown
                // again.
                transaction.hide(tabs[i]);
            }
        }
        transaction.commit();
    }

    private static Fragment createTab(int position) {
        // Any position other than 0, 1 or 2 gets the mine fragment.
        switch (position) {
            case 0:
                // Two classes share the name HomeFragment, so both are written with their full
                // package names.
                return app.home.HomeFragment.newInstance();
            case 1:
                return app.main.home.HomeFragment.newInstance();
            case 2:
                return DashboardFragment.newInstance(false);
            default:
                return MineFragment.newInstance();
        }
    }

    private static String tag(int position) {
        // The tag links each position to its fragment across recreation; changing its form would
        // leave restored fragments unfound in onViewCreated.
        return "main_tab_" + position;
    }
}
