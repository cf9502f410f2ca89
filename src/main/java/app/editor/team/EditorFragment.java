/*
 * A tabbed list screen whose tabs, pages and menus depend on the signed-in account's role type.
 * onCreateView builds the header, search box, tab strip, pager and two bottom pickers, then starts
 * a presenter that chooses which string arrays fill the tabs and the role menu. Tab selection
 * drives the pager, search text and category picks go out on the default EventBus as SearchEvent
 * and RoleEvent, and the role menu starts other screens through the router. TitlePagerAdapter
 * makes one page for each value string set by setupTabs.
 */
package app.editor.team;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.brinoza.business.city.widget.BottomPicker;
import com.brinoza.sdk.ui.widget.NoScrollViewPager;
import com.google.android.material.tabs.TabLayout;

import androidx.fragment.app.FragmentPagerAdapter;

import org.greenrobot.eventbus.EventBus;

import account.service.AccountManager;
import app.ArrayIds;
import app.IdRes;
import app.LayoutRes;
import app.editor.team.event.DefaultEditorModel;
import app.editor.team.event.RoleEvent;
import app.editor.team.event.SearchEvent;
import g.i.a.b.q.teams.ui.TeamListFragment;
import com.sankuai.waimai.router.Router;
import com.sankuai.waimai.router.common.DefaultUriRequest;
import com.sankuai.waimai.router.common.FragmentUriRequest;
import base.ui.BaseFragment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class EditorFragment extends BaseFragment implements EditorView {

    public PositionPresenter presenter;

    /**
     * Shared by three menus: showRolePicker, showPositionPicker and showLevelPicker each replace
     * its items, and whichever ran last decides what onRolePicked's index refers to.
     */
    public BottomPicker<String> rolePicker;

    public BottomPicker<String> categoryPicker;

    public TabLayout tabLayout;
    public NoScrollViewPager viewPager;

    public TitlePagerAdapter pagerAdapter;

    public RelativeLayout headerLayout;

    public TextView titleView;

    /**
     * Labels from category_titles, read in onCreateView; index i here lines up with index i of
     * category_values in onCategoryPicked.
     */
    public String[] tabTitles;

    /**
     * Value array from the last setupTabs; index i belongs to pager page i and is sent as the role
     * of a new entry.
     */
    public String[] roleValues;

    public ImageView settingIcon;

    private void onBackClick(View view) {
        getActivity().finish();
    }

    private void onRoleClick(View view) {
        rolePicker.show();
    }

    private void onCategoryClick(View view) {
        categoryPicker.show();
    }

    /**
     * Only the first column is used. Item 0 starts /start_add_the_editor with the five extras
     * AddEditorFragment.newInstance takes: a new entry with empty id and level fields, role "2"
     * for role type 60, otherwise the value of the current page. Item 1 starts
     * /start_select_personnel; any other index does nothing.
     */
    private void onRolePicked(int first, int second, int third) {
        if (first == 0) {
            int role = Integer.parseInt(AccountManager.getInstance().getAccount().getRoleType());
            DefaultUriRequest request = new FragmentUriRequest(this, "/start_add_the_editor");
            request.putExtra("isAdd", true);
            request.putExtra("role", role == 60 ? "2" : roleValues[viewPager.getCurrentItem()]);
            request.putExtra("id", "");
            request.putExtra("levelName", "");
            request.putExtra("levelId", "");
            Router.startUri(request);
        } else if (first == 1) {
            Router.startUri(
                    new FragmentUriRequest(this, "/start_select_personnel")
            );
        }
    }

    /**
     * Sends the value at the same index of category_values and shows the matching title, so both
     * arrays need the same order and length.
     */
    private void onCategoryPicked(int first, int second, int third) {
        String[] roles = getResources().getStringArray(ArrayIds.category_values);
        EventBus.getDefault().post(new RoleEvent(roles[first]));
        titleView.setText(tabTitles[first]);
    }

    /**
     * Static accessor the tab listener uses; the pager is read when a tab is selected, after
     * onCreateView has assigned it.
     */
    public static NoScrollViewPager getViewPager(EditorFragment fragment) {
        return fragment.viewPager;
    }

    /**
     * The position reaches the presenter in onCreateView and picks the first selected tab for role
     * types 60 and 63.
     */
    public static EditorFragment newInstance(int position) {
        Bundle bundle = new Bundle();
        bundle.putInt("position", position);
        EditorFragment fragment = new EditorFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void setTeamSettingVisible(boolean visible) {
        settingIcon.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
    }

    /**
     * Index picks one of three menu arrays, one per tab; any other index leaves the menu empty.
     * This only fills the picker, which opens when the setting icon is tapped.
     */
    @Override
    public void showRolePicker(int index) {
        List<String> teacherRole = new ArrayList<>();
        if (index == 0) {
            teacherRole = Arrays.asList(getResources().getStringArray(ArrayIds.role_menu_first));
        } else if (index == 1) {
            teacherRole = Arrays.asList(getResources().getStringArray(ArrayIds.role_menu_second));
        } else if (index == 2) {
            teacherRole = Arrays.asList(getResources().getStringArray(ArrayIds.role_menu_third));
        }
        rolePicker.setPicker(teacherRole, null, null);
    }

    @Override
    public void setupTabs(int titleArrayId, int valueArrayId, int currentPosition) {
        // The title array labels the tabs and the value array names the pages and becomes
        // roleValues, so both need the same length for tab i to match page i.
        String[] teachTypeHeaders = getResources().getStringArray(titleArrayId);
        String[] teachTypeFooter = getResources().getStringArray(valueArrayId);
        roleValues = teachTypeFooter;
        pagerAdapter.setTitles(Arrays.asList(teachTypeFooter));
        for (String title : teachTypeHeaders) {
            TabLayout.Tab tab = tabLayout.newTab();
            View tabView = LayoutInflater.from(getActivity()).inflate(LayoutRes.item_tab, null);
            TextView textView = tabView.findViewById(IdRes.tv_title);
            textView.setText(title);
            tab.setCustomView(tabView);
            tabLayout.addTab(tab);
        }
        // getTabAt returns null for a position beyond the tabs just added, and this line then
        // throws; selecting a tab that is not already selected fires onTabSelected and moves the
        // pager.
        tabLayout.getTabAt(currentPosition).select();
    }

    /**
     * Replaces the role menu items with the position menu; showLevelPicker does the same with the
     * level menu.
     */
    @Override
    public void showPositionPicker() {
        String[] titles = getResources().getStringArray(ArrayIds.position_menu);
        rolePicker.setPicker(Arrays.asList(titles), null, null);
    }

    @Override
    public void showLevelPicker() {
        String[] levels = getResources().getStringArray(ArrayIds.level_menu);
        rolePicker.setPicker(Arrays.asList(levels), null, null);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(LayoutRes.fragment_editor, container, false);
        view.findViewById(IdRes.iv_back).setOnClickListener(this::onBackClick);
        settingIcon = view.findViewById(IdRes.iv_setting);
        settingIcon.setOnClickListener(this::onRoleClick);
        titleView = view.findViewById(IdRes.tv_category);
        titleView.setOnClickListener(this::onCategoryClick);
        ((EditText) view.findViewById(IdRes.et_search)).setOnEditorActionListener((v, actionId, event) -> {
            // Only the search action is broadcast and consumed; other actions return false and
            // keep their default handling.
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                EventBus.getDefault().post(new SearchEvent(v.getText().toString()));
                return true;
            }
            return false;
        });

        headerLayout = view.findViewById(IdRes.rl_header);

        tabLayout = view.findViewById(IdRes.tab_layout);
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Tabs and pages share indexes, so the pager follows the tab. For role type 63 the
                // role menu is also refilled with the menu for the new tab.
                getViewPager(EditorFragment.this).setCurrentItem(tab.getPosition());
                if (Integer.parseInt(AccountManager.getInstance().getAccount().getRoleType()) == 63) {
                    showRolePicker(tab.getPosition());
                }
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }
        });
        tabLayout.setTabMode(TabLayout.MODE_FIXED);

        viewPager = view.findViewById(IdRes.view_pager);
        // Keeps up to two pages on each side of the current one alive instead of recreating them.
        viewPager.setOffscreenPageLimit(2);
        pagerAdapter = new TitlePagerAdapter(getChildFragmentManager());
        viewPager.setAdapter(pagerAdapter);

        // Both pickers and the category titles are set up before the presenter starts, because
        // start calls back into setupTabs and the picker methods.
        rolePicker = new BottomPicker<>(this.getContext());
        rolePicker.setOnSelectListener(this::onRolePicked);

        categoryPicker = new BottomPicker<>(this.getContext());
        tabTitles = getResources().getStringArray(ArrayIds.category_titles);
        categoryPicker.setPicker(Arrays.asList(tabTitles), null, null);
        categoryPicker.setOnSelectListener(this::onCategoryPicked);
        // The title starts on the first category before any pick.
        titleView.setText(tabTitles[0]);

        // The position is set first because start reads it when choosing the initial tab.
        presenter = new EditorPresenter(this, new DefaultEditorModel());
        presenter.setPosition(getArguments().getInt("position"));
        presenter.start();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        presenter.destroy();
    }

    @Override
    public void hideTabs() {
        // Swaps the tab strip for 10 dp of vertical padding converted to pixels by density; at
        // density 3.0 that is 30 px top and bottom.
        headerLayout.setPadding(0, (int) (getResources().getDisplayMetrics().density * 10f), 0, (int) (getResources().getDisplayMetrics().density * 10f));
        tabLayout.setVisibility(View.GONE);
    }

    /**
     * Creates one TeamListFragment per string in titles and passes it that string; behaviour 1 in
     * the constructor is the androidx flag that resumes only the current fragment.
     */
    public static class TitlePagerAdapter extends FragmentPagerAdapter {

        public List<String> titles;

        public TitlePagerAdapter(FragmentManager fm) {
            super(fm, 1);
        }

        @Override
        public Fragment getItem(int position) {
            return TeamListFragment.newInstance(titles.get(position));
        }

        /**
         * Stores the list and tells the pager to re-read the count.
         */
        public void setTitles(List<String> titles) {
            this.titles = titles;
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            // Zero pages until setTitles runs, so the pager shows nothing before setupTabs.
            if (titles != null) {
                return titles.size();
            } else {
                return 0;
            }
        }
    }

}
