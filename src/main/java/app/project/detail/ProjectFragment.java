/*
 * Shows a project detail screen with a cover image sized from the screen width and a row of tabs,
 * each backed by a page fragment. ProjectPresenterImpl shows the cover from the url argument, then
 * loads the tabs and calls showTabs, which builds custom tab views and hands the same list to the
 * pager adapter. Selecting a tab moves the pager without animation and toggles each tab's
 * indicator; this listener is the only link between the tabs and the pager.
 */
package app.project.detail;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import base.ui.BaseFragment;
import app.IdRes;
import app.LayoutRes;
import app.StringRes;
import com.app.modules.main.feature.page.ProjectPageFragment;
import com.app.modules.main.feature.project.data.ProjectModelImpl;
import app.model.ProjectTab;

import com.facebook.drawee.view.SimpleDraweeView;
import com.brinoza.sdk.ui.widget.NoScrollViewPager;
import com.google.android.material.tabs.TabLayout;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

public class ProjectFragment extends BaseFragment implements ProjectView {

    public SimpleDraweeView cover;
    public TabLayout tabLayout;
    public NoScrollViewPager viewPager;
    public ProjectPresenter presenter;
    public ProjectPagerAdapter pagerAdapter;

    private void onBackClick(View view) {
        getActivity().finish();
    }

    public static ProjectFragment newInstance(String projectId, String url) {
        Bundle args = new Bundle();
        args.putString("projectId", projectId);
        args.putString("url", url);
        ProjectFragment fragment = new ProjectFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void showCover(String url) {
        cover.setImageURI(url);
    }

    @Override
    public void showTabs(List<ProjectTab> tabs) {
        // getTabAt(i) matches the tab just added only if the layout held no tabs before this call.
        for (int i = 0; i < tabs.size(); i++) {
            tabLayout.addTab(tabLayout.newTab());
            TabLayout.Tab tab = tabLayout.getTabAt(i);
            tab.setCustomView(LayoutRes.item_project_tab);
            View itemView = tab.getCustomView();
            TextView textView = itemView.findViewById(IdRes.title);
            textView.setText(tabs.get(i).getTitle());
            // Adding the first tab selects it before its custom view exists, so the listener finds
            // no indicator at that moment; the indicator is switched on here instead.
            if(i == 0){
                itemView.findViewById(IdRes.indicator).setVisibility(View.VISIBLE);
            }
        }
        // Setting the tabs after building them makes getCount nonzero, so pages are created only
        // for tabs that exist.
        pagerAdapter.setTabs(tabs);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(LayoutRes.fragment_project, container, false);
        view.findViewById(IdRes.title_bar).findViewById(IdRes.back).setOnClickListener(this::onBackClick);
        ((TextView)view.findViewById(IdRes.title)).setText(StringRes.project_title);
        cover = view.findViewById(IdRes.cover);
        // cover height follows a fixed ratio of the screen width
        cover.getLayoutParams().height = (int)(getResources().getDisplayMetrics().widthPixels * 0.46376812f);
        // The listener reads viewPager, which is assigned below; this works because tabs are only
        // added once the presenter delivers them, after the assignment.
        tabLayout = view.findViewById(IdRes.tab_layout);
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // tab.view is the tab's LinearLayout-based view; the null check skips tabs whose
                // custom view has no indicator yet.
                LinearLayout layout = (LinearLayout) tab.view;
                if (null != layout.findViewById(IdRes.indicator)) {
                    layout.findViewById(IdRes.indicator).setVisibility(View.VISIBLE);
                    viewPager.setCurrentItem(tab.getPosition(),false);
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                LinearLayout layout = (LinearLayout) tab.view;
                if (null != layout.findViewById(IdRes.indicator)) {
                    layout.findViewById(IdRes.indicator).setVisibility(View.INVISIBLE);
                }
            }
        });
        viewPager = view.findViewById(IdRes.view_pager);
        // The pages are child fragments of this fragment.
        viewPager.setAdapter(pagerAdapter = new ProjectPagerAdapter(getChildFragmentManager()));
        presenter = new ProjectPresenterImpl(this,new ProjectModelImpl());
        // The project id and url must be set before start, which reads both.
        presenter.setProject(getArguments().getString("projectId"),getArguments().getString("url"));
        presenter.start();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        presenter.detach();
    }

    public static class ProjectPagerAdapter extends FragmentPagerAdapter {

        public List<ProjectTab> tabs;

        public ProjectPagerAdapter(FragmentManager fm) {
            // The second argument is the pager behaviour flag; 1 is
            // BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, so only the visible page is resumed.
            super(fm, 1);
        }

        @Override
        public Fragment getItem(int position) {
            return ProjectPageFragment.newInstance(tabs.get(position));
        }

        @Override
        public int getCount() {
            // Returns 0 until setTabs supplies a non-empty list, which keeps getItem from reading
            // null tabs.
            if(null != tabs && tabs.size() > 0){
                return tabs.size();
            }
            return 0;
        }

        public void setTabs(List<ProjectTab> tabs) {
            this.tabs = tabs;
            notifyDataSetChanged();
        }
    }
}
