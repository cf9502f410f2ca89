/*
 * Collected projects screen. A ViewPager in the child fragment manager shows one
 * ProjectListFragment per title from project_list_titles, with the tab strip bound to the pager.
 * The page count follows that string array, and each page receives only its position, which
 * decides what the page asks for.
 */
package app.modules.business.city.view.collect;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import app.R;
import app.feature.project.ProjectListFragment;
import base.ui.BaseFragment;

/**
 * The projects the user collected on the project details screen: local ones on the first tab,
 * those of other areas on the second.
 */
public class ProjectCollectFragment extends BaseFragment {

    public static ProjectCollectFragment newInstance() {
        ProjectCollectFragment fragment = new ProjectCollectFragment();
        fragment.setArguments(new Bundle());
        return fragment;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.projects_fragment_tabs, container, false);
        view.findViewById(R.id.back).setOnClickListener(v -> getActivity().finish());
        ((TextView) view.findViewById(R.id.title)).setText(R.string.projects_collect_title);
        ViewPager viewPager = view.findViewById(R.id.view_pager);
        // getChildFragmentManager keeps the pages owned by this fragment, so they go away with it.
        viewPager.setAdapter(new PagesAdapter(getChildFragmentManager(), getResources().getStringArray(R.array.project_list_titles)));
        ((TabLayout) view.findViewById(R.id.tabs)).setupWithViewPager(viewPager);
        return view;
    }

    /** Page 0 asks for the collected projects of type "3", page 1 for type "2". */
    public static class PagesAdapter extends FragmentPagerAdapter {
        public final String[] titles;

        public PagesAdapter(FragmentManager fm, String[] titles) {
            // With this behaviour only the visible page is moved to RESUMED, and the others stop
            // at STARTED.
            super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
            this.titles = titles;
        }

        @NonNull
        @Override
        public Fragment getItem(int position) {
            // A new page is made per call, and the pager calls this only for positions it has no
            // saved fragment for.
            return ProjectListFragment.newInstance(position);
        }

        @Override
        public int getCount() {
            // Two titles give two pages; titles and pages stay in step because both come from this
            // array.
            return titles.length;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles[position];
        }
    }
}
