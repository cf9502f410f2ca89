/*
 * Shows a project's sub-tabs, each backed by a detail page. The presenter fetches the tabs for the
 * projectId argument and calls showTabs. That method builds a custom title view for each tab and
 * then gives the list to the pager adapter, which creates one ProjectDetailFragment per tab.
 * Selecting a tab moves the pager to the same index without animation. The tab listener reads
 * viewPager, which is assigned later in onCreateView but before any tab exists.
 */
package app.project.tabs;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.brinoza.sdk.ui.widget.NoScrollViewPager;
import com.google.android.material.tabs.TabLayout;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import app.R;
import app.model.ProjectTab;
import app.project.detail2.ProjectDetailFragment;
import app.project.tabs.data.TabsRepositoryImpl;

import base.ui.BaseFragment;

import java.util.List;

public class ProjectTabsFragment extends BaseFragment implements TabsView {
    /**
     * Paged container whose current page is driven only by tab selection in this class.
     */
    public NoScrollViewPager viewPager;
    public TabsPagerAdapter adapter;
    public TabsPresenter presenter;
    public TabLayout tabLayout;

    public static ProjectTabsFragment newInstance(String projectId) {
        Bundle args = new Bundle();
        args.putString("projectId", projectId);
        ProjectTabsFragment fragment = new ProjectTabsFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void showTabs(String projectId, List<ProjectTab> tabEntities) {
        for (int i = 0; i < tabEntities.size(); i++) {
            // Tabs are appended in order, so getTabAt(i) returns the tab that was just added when
            // the layout starts out empty.
            tabLayout.addTab(tabLayout.newTab());
            TabLayout.Tab tabAt = tabLayout.getTabAt(i);
            // No parent is passed to inflate, so layout parameters from the root tag are not
            // applied.
            View view = LayoutInflater.from(getContext()).inflate(R.layout.item_tab, null);
            TextView title = view.findViewById(R.id.title);
            tabAt.setCustomView(title);
            title.setText(tabEntities.get(i).getTitle());
            // TabLayout selects the first tab it receives, so the first title is marked selected
            // to match, and this also moves the pager to page 0.
            if (i == 0) {
                title.setSelected(true);
            }

        }
        // The pager gets its data only after all tabs exist, so the tab count and the page count
        // agree.
        adapter.setData(projectId, tabEntities);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.fragment_project_tabs, container, false);
        view.findViewById(R.id.toolbar).findViewById(R.id.back).setOnClickListener(this::onBackClick);
        ((TextView) view.findViewById(R.id.tv_title)).setText(R.string.project_list);
        tabLayout = view.findViewById(R.id.tabs);
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Passing false makes the pager jump to the page instead of scrolling through the
                // pages between.
                viewPager.setCurrentItem(tab.getPosition(), false);
                //滑动到选中的tab
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }
        });
        //添加对应的点击监听事件

        viewPager = view.findViewById(R.id.view_pager);
        // Pages are managed by the child fragment manager, so they belong to this fragment and not
        // to the activity.
        adapter = new TabsPagerAdapter(getChildFragmentManager());
        viewPager.setAdapter(adapter);

        presenter = new TabsPresenterImpl(this, new TabsRepositoryImpl());
        // The project id must be set before start, because start fetches the tabs with it.
        presenter.setProjectId(getArguments().getString("projectId"));
        presenter.start();
        return view;
    }

    private void onBackClick(View v) {
        // The back button closes the whole host activity instead of popping this fragment.
        getActivity().finish();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        presenter.destroy();
    }

    /**
     * Makes one detail page per ProjectTab, passing the shared projectId and that tab's own id.
     */
    public static class TabsPagerAdapter extends FragmentPagerAdapter {
        public List<ProjectTab> items;
        public String projectId;

        public TabsPagerAdapter(FragmentManager fragmentManager) {
            super(fragmentManager, 1);
        }

        @Override
        public int getCount() {
            // Before setData runs, items is null and the count is 0, so getItem is not called on
            // an empty adapter.
            return items != null && items.size() > 0 ? items.size() : 0;
        }

        @Override
        public Fragment getItem(int position) {
            // Index 1 produces a detail page for items.get(1).getId() under the current projectId.
            return ProjectDetailFragment.newInstance(projectId, items.get(position).getId());
        }

        public void setData(String projectId, List<ProjectTab> tabEntities) {
            this.projectId = projectId;
            this.items = tabEntities;
            // Without this notification the pager would keep its old count of zero and show no
            // pages.
            notifyDataSetChanged();
        }
    }

}
