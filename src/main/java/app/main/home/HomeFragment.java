package app.main.home;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.brinoza.sdk.ui.widget.NoScrollViewPager;
import com.google.android.material.tabs.TabLayout;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.msg.MsgServiceObserve;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import androidx.fragment.app.FragmentManager;

import app.ArrayIds;
import app.IdRes;
import app.LayoutRes;
import app.main.home.data.MessageReceivedEvent;
import app.feature.common.TaggedImpl;
import app.notification.NotificationFragment;
import app.notification.data.NotificationEvent;
import base.ui.BaseFragment;
import chat.service.ChatService;

import com.sankuai.waimai.router.Router;

import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import org.greenrobot.eventbus.ThreadMode;

public class HomeFragment extends BaseFragment implements HomeView {

    public TabLayout tabLayout;
    public NoScrollViewPager viewPager;
    public HomePagerAdapter pagerAdapter;

    public TextView[] tabTitleViews;
    public HomePresenter presenter;

    @Override
    public void setMessageTabVisible(boolean visible) {
        if (tabTitleViews[0] != null) {
            tabTitleViews[0].setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
        }
    }

    @Override
    public void setNotifyTabVisible(boolean visible) {
        if (tabTitleViews[1] != null) {
            tabTitleViews[1].setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
        }
    }

    public HomeFragment() {
    }

    public static HomeFragment newInstance() {
        Bundle args = new Bundle();
        HomeFragment fragment = new HomeFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        EventBus.getDefault().register(this);
        // Received message observer
        NIMClient.getService(MsgServiceObserve.class)
                .observeReceiveMessage(unreadObserver, true);

        View view = inflater.inflate(LayoutRes.fragment_home, container, false);
        tabLayout = ((TabLayout) view.findViewById(IdRes.tab_layout));
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                viewPager.setCurrentItem(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }
        });

        tabLayout.setTabMode(1);
        viewPager = ((NoScrollViewPager) view.findViewById(IdRes.view_pager));
        pagerAdapter = new HomePagerAdapter(getChildFragmentManager());
        viewPager.setAdapter(pagerAdapter);

        List<String> tabTitles = Arrays.asList(getContext().getResources().getStringArray(ArrayIds.home_tab_titles));
        pagerAdapter.setTitles(tabTitles);

        tabTitleViews = new TextView[2];
        for (int i = 0; i < tabTitles.size(); ++i) {
            TabLayout.Tab tab = tabLayout.newTab();
            View itemView = LayoutInflater.from(getActivity()).inflate(LayoutRes.item_home_tab, null);
            TextView tv = ((TextView) itemView.findViewById(IdRes.tv_tab_title));
            tv.setText(tabTitles.get(i));

            tabTitleViews[i] = (TextView) itemView.findViewById(IdRes.tv_tab_badge);

            tab.setCustomView(itemView);
            tabLayout.addTab(tab);
        }

        presenter = new HomePresenterImpl(this, new TaggedImpl());
        presenter.subscribe();

        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        presenter.unsubscribe();
        NIMClient.getService(MsgServiceObserve.class)
                .observeReceiveMessage(unreadObserver, false);
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNotificationEvent(NotificationEvent bus) {
        if (presenter != null) {
            presenter.updateNotifyBadge();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        presenter.updateMessageBadge();
        presenter.updateNotifyBadge();
    }

    public Observer<List<IMMessage>> unreadObserver = len -> onUnreadMessages(len);

    private void onUnreadMessages(List len) {
        if (presenter != null) {
            presenter.updateMessageBadge();
        }

        EventBus.getDefault().post(new MessageReceivedEvent());
    }

    public static class HomePagerAdapter extends androidx.fragment.app.FragmentPagerAdapter {

        public List<String> titles;

        public HomePagerAdapter(FragmentManager fm) {
            super(fm, 1);
        }

        @Override
        public Fragment getItem(int i) {
            if (i == 0) {
                return ((Fragment) Router.getService(ChatService.class, "/start_recent_contacts"));
            }
            return NotificationFragment.newInstance();
        }

        public void setTitles(List<String> titles) {
            this.titles = titles;
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            return titles != null ? titles.size() : 0;
        }
    }

}
