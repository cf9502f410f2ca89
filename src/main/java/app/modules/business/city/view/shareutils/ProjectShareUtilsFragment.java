/*
 * Builds the share toolbox. The pager and its adapter are set up empty, and the tab layout is
 * linked to the pager. The presenter, built from the type and projectId arguments, loads the
 * titles and calls showTabs. showTabs refills the adapter, and the linked tabs follow it. The
 * presenter is destroyed with the view.
 */
package app.modules.business.city.view.shareutils;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

import app.R;
import app.model.ShareTitle;
import app.share.project.ProjectShareFragment;
import base.ui.BaseFragment;

/**
 * Share toolbox of a project: the tabs of one share channel, each a page of ProjectShareFragment
 * listing that kind of material, whose items open the poster or the short video screen.
 */
public class ProjectShareUtilsFragment extends BaseFragment implements ProjectShareUtilsView {

    public ProjectShareUtilsPresenter presenter;
    public TabLayout tabLayout;
    public ViewPager viewPager;
    public TitlePagerAdapter pagerAdapter;

    public static ProjectShareUtilsFragment newInstance(int type, String projectId) {
        Bundle args = new Bundle();
        args.putInt("type", type);
        args.putString("projectId", projectId);
        ProjectShareUtilsFragment fragment = new ProjectShareUtilsFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.share_fragment_share_utils, container, false);
        root.findViewById(R.id.back).setOnClickListener(v -> getActivity().finish());
        tabLayout = root.findViewById(R.id.tab_layout);
        viewPager = root.findViewById(R.id.view_pager);
        // Pages are managed by the child fragment manager, so they belong to this fragment rather
        // than to its activity.
        pagerAdapter = new TitlePagerAdapter(getChildFragmentManager());
        viewPager.setAdapter(pagerAdapter);
        // Linking after the adapter is set lets the tabs take their labels from getPageTitle.
        tabLayout.setupWithViewPager(viewPager);

        presenter = new ProjectShareUtilsPresenter(this, getArguments().getInt("type"), getArguments().getString("projectId"));
        presenter.start();
        return root;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The presenter is destroyed each time the view is, after the base class's own teardown.
        presenter.destroy();
    }

    @Override
    public void showTabs(List<ShareTitle> titles) {
        // Each call replaces all tabs with the given titles.
        pagerAdapter.setItems(titles);
    }

    public static class TitlePagerAdapter extends FragmentPagerAdapter {

        /**
         * The adapter owns this list. getCount, getItem and getPageTitle all read it by position.
         */
        public final List<ShareTitle> items = new ArrayList<>();

        public TitlePagerAdapter(FragmentManager fm) {
            // 1: only the current page is resumed
            super(fm, 1);
        }

        /**
         * The titles are copied rather than kept, so later changes to the caller's list do not
         * reach the pager. The notify call makes the pager and the linked tabs rebuild.
         */
        public void setItems(List<ShareTitle> titles) {
            items.clear();
            items.addAll(titles);
            notifyDataSetChanged();
        }

        @NonNull
        @Override
        public Fragment getItem(int position) {
            // Each page gets the ShareTitle at its position. For example, position 2 builds a page
            // for the third title.
            return ProjectShareFragment.newInstance(items.get(position));
        }

        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // The tab label is the title's type name.
            return items.get(position).getTypeName();
        }
    }
}
