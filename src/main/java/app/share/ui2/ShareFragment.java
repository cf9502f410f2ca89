/*
 * Shows a paged set of cover images with numbered tabs, plus buttons that hand the current page
 * index to a presenter for copying, saving, downloading or sharing. newInstance packs the project,
 * red-envelope and cover data into arguments. onCreateView wires the views, then builds the
 * presenter, passes it those arguments and starts it, and the presenter calls back setTabs to fill
 * tabs and pager. Tabs and pager follow each other through two listeners, and the presenter is
 * destroyed with the view.
 */
package app.share.ui2;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import app.IdRes;
import app.LayoutRes;
import app.image.ui.ImageFragment;
import app.model.base.DefaultMarker;

import base.ui.BaseFragment;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.Locale;

public class ShareFragment extends BaseFragment implements ShareTabsView {

    /**
     * Built in onCreateView; the click handlers and onDestroyView assume it exists.
     */
    public ShareView presenter;

    public LinearLayout contentLayout;
    public LinearLayout emptyLayout;
    public TabLayout tabLayout;
    public ViewPager viewPager;
    /**
     * Starts with no items, and so no pages, until setTabs gives it the cover list.
     */
    public SharePagerAdapter pagerAdapter;

    /**
     * These keys must match the reads in onCreateView; orderId and type are stored under the
     * red-envelope keys.
     */
    public static ShareFragment newInstance(String projectId, String projectName, String productFeature, String orderId,int type, String coverUrl, ArrayList<String> covers) {

        Bundle args = new Bundle();
        args.putString("projectId", projectId);
        args.putString("projectName", projectName);
        args.putString("productFeature", productFeature);

        args.putString("redEnvelopeId", orderId);
        args.putInt("redEnvelopeType", type);

        args.putString("cover", coverUrl);
        args.putStringArrayList("list", covers);

        ShareFragment fragment = new ShareFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(LayoutRes.fragment_share, container, false);

        root.findViewById(IdRes.back).setOnClickListener(this::onBackClicked);
        contentLayout = root.findViewById(IdRes.content_layout);
        emptyLayout = root.findViewById(IdRes.empty_layout);

        tabLayout = root.findViewById(IdRes.tab_layout);
        // Choosing a tab jumps the pager to the same index without animation; the page listener
        // below keeps the other direction in step.
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                getViewPager(ShareFragment.this).setCurrentItem(tab.getPosition(), false);
            }
            @Override
            public void onTabReselected(TabLayout.Tab tab) {}
            @Override
            public void onTabUnselected(TabLayout.Tab tab) {}
        });

        viewPager = root.findViewById(IdRes.view_pager);
        pagerAdapter = new SharePagerAdapter(getChildFragmentManager());
        viewPager.setAdapter(pagerAdapter);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // A swipe selects the tab at the same position, which relies on setTabs having
                // added one tab per page.
                getTabLayout(ShareFragment.this).getTabAt(position).select();
            }
            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {}
            @Override
            public void onPageScrollStateChanged(int arg0) {}
        });

        root.findViewById(IdRes.save_cover).setOnClickListener(this::onSaveClicked);
        root.findViewById(IdRes.share_mini_program).setOnClickListener(this::onMiniProgramClicked);
        root.findViewById(IdRes.switch_layout).setOnClickListener(this::toggleLayout);
        root.findViewById(IdRes.share_cover).setOnClickListener(this::onShareClicked);
        root.findViewById(IdRes.download_cover).setOnClickListener(this::onDownloadClicked);
        root.findViewById(IdRes.copy_cover).setOnClickListener(this::onCopyClicked);

        // Created only after tabLayout and pagerAdapter are assigned, because start calls setTabs,
        // which uses both.
        presenter = new SharePresenter(this, new DefaultMarker());
        // Arguments go in before start so the cover list that start hands to setTabs is already
        // filled.
        presenter.initArguments(getArguments().getString("projectId"), getArguments().getString("projectName"),getArguments().getString("productFeature"), getArguments().getString("redEnvelopeId"), getArguments().getInt("redEnvelopeType"), getArguments().getString("cover"), getArguments().getStringArrayList("list"));
        presenter.start();

        return root;
    }

    public static ViewPager getViewPager(ShareFragment mainFragment) {
        return mainFragment.viewPager;
    }

    public static TabLayout getTabLayout(ShareFragment mainFragment) {
        return mainFragment.tabLayout;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Tears the presenter down with the view; each onCreateView builds a fresh one.
        presenter.destroy();
    }

    @Override
    public void setTabs(ArrayList<String> covers) {
        // Each cover path gets one tab whose custom view shows its 1-based number, so three covers
        // give tabs reading 1, 2 and 3.
        for (int i = 0; i < covers.size(); i++) {
            tabLayout.addTab(tabLayout.newTab());
            TabLayout.Tab tabAt = tabLayout.getTabAt(i);
            tabAt.setCustomView(LayoutRes.item_share_tab);
            View view = tabAt.getCustomView();
            TextView tvIndex = view.findViewById(IdRes.tab_index);
            tvIndex.setText(String.format(Locale.CHINA, "%d", i + 1));
            // Only the first tab's view is marked selected, matching the pager's starting page 0.
            if (i == 0) {
                view.setSelected(true);
            }
        }
        // Items are set after the tabs, so the page count the pager sees matches the tabs just
        // added.
        pagerAdapter.setItems(covers);
    }

    private void onBackClicked(View view) {
        getActivity().finish();
    }

    private void onCopyClicked(View view) {
        // The pager's current index picks which cover the presenter acts on; the save and download
        // handlers do the same.
        presenter.copyCover(viewPager.getCurrentItem());
    }

    private void onDownloadClicked(View view) {
        presenter.downloadCover(viewPager.getCurrentItem());
    }

    private void onShareClicked(View view) {
        presenter.shareCover();
    }

    private void toggleLayout(View view) {
        // The visibility of contentLayout decides the swap: if it shows, it turns invisible and
        // emptyLayout appears; otherwise content shows and emptyLayout is removed from layout.
        boolean showContent = contentLayout.getVisibility() != View.VISIBLE;
        contentLayout.setVisibility(showContent ? View.VISIBLE : View.INVISIBLE);
        emptyLayout.setVisibility(showContent ? View.GONE : View.VISIBLE);
    }

    private void onMiniProgramClicked(View view) {
        presenter.shareMiniProgram();
    }

    private void onSaveClicked(View view) {
        presenter.saveCover(viewPager.getCurrentItem());
    }

    /**
     * Builds one ImageFragment per cover path, in list order.
     */
    public static class SharePagerAdapter extends FragmentPagerAdapter {

        public ArrayList<String> items;

        public SharePagerAdapter(FragmentManager fm) {
            // 1: only the current fragment is resumed
            super(fm, 1);
        }

        /**
         * Replaces the list reference and tells the pager to re-query its page count.
         */
        public void setItems(ArrayList<String> covers) {
            this.items = covers;
            notifyDataSetChanged();
        }

        @Override
        public Fragment getItem(int position) {
            return ImageFragment.newInstance(items.get(position));
        }

        @Override
        public int getCount() {
            // items is null until setItems runs, so the count is 0 before the presenter calls
            // setTabs.
            if (items != null && items.size() > 0) {
                return items.size();
            }
            return 0;
        }
    }
}
