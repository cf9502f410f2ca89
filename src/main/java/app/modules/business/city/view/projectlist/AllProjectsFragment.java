/*
 * Two tabbed pages of projects, each a ProjectSelectFragment given its position and whether a tap
 * selects. A search from the keyboard or the button posts the trimmed keyword on the default
 * EventBus. The pages receive it that way without holding a reference to this fragment.
 */
package app.modules.business.city.view.projectlist;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import org.greenrobot.eventbus.EventBus;

import app.R;
import app.project.search.event.ProjectListSearchEvent;
import app.project.select.ProjectSelectFragment;
import base.ui.BaseFragment;

/**
 * All projects: the local and the other-area projects as two pages, with a search box whose
 * keyword goes to both. With isSelect a tapped project returns to the caller as "project".
 */
public class AllProjectsFragment extends BaseFragment {

    public EditText searchInput;

    /**
     * isSelect is passed unchanged to every page the adapter creates.
     */
    public static AllProjectsFragment newInstance(boolean isSelect) {
        Bundle args = new Bundle();
        args.putBoolean("isSelect", isSelect);
        AllProjectsFragment fragment = new AllProjectsFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.projects_fragment_all_projects, container, false);
        view.findViewById(R.id.back).setOnClickListener(v -> getActivity().finish());
        searchInput = view.findViewById(R.id.search_input);
        // Only the keyboard's search action runs a search; returning true consumes it, and every
        // other action falls through to its default handling.
        searchInput.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                search(v);
                return true;
            }
            return false;
        });
        view.findViewById(R.id.search).setOnClickListener(this::search);

        ViewPager viewPager = view.findViewById(R.id.view_pager);
        // The titles array sets the page count, so it must hold exactly one title for each
        // position ProjectSelectFragment understands.
        viewPager.setAdapter(new PagesAdapter(getChildFragmentManager(), getArguments().getBoolean("isSelect"),
                getResources().getStringArray(R.array.project_list_titles)));
        ((TabLayout) view.findViewById(R.id.tabs)).setupWithViewPager(viewPager);
        return view;
    }

    /** Both pages subscribe to the keyword and load again with it. */
    private void search(View v) {
        // An empty box posts an empty keyword, which the pages receive like any other.
        EventBus.getDefault().post(new ProjectListSearchEvent(searchInput.getText().toString().trim()));
    }

    /** Page 0 lists the local projects, page 1 those of other areas. */
    public static class PagesAdapter extends FragmentPagerAdapter {
        public final boolean isSelect;
        public final String[] titles;

        public PagesAdapter(FragmentManager fm, boolean isSelect, String[] titles) {
            // Only the page on screen is resumed; the other page is held at the started state.
            super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
            this.isSelect = isSelect;
            this.titles = titles;
        }

        @NonNull
        @Override
        public Fragment getItem(int position) {
            // Called only when the manager holds no fragment for this position; the position goes
            // straight through to the page.
            return ProjectSelectFragment.newInstance(isSelect, position);
        }

        @Override
        public int getCount() {
            return titles.length;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Titles come from project_list_titles in order, so tab i shows title i.
            return titles[position];
        }
    }
}
