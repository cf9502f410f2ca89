/*
 * Shows one project's detail screen: a header filled from the loaded response, plus three pager
 * pages chosen by a custom tab strip. onCreateView builds the tabs from a string array and creates
 * the pager adapter and presenter, then starts the presenter. The presenter later calls setTitle
 * and showDetail on this fragment. showDetail fills the header and hands the response to the
 * adapter, which has no pages until then. The fragment is registered on the default EventBus while
 * its view exists, so a ResultMapper event can switch to the third tab.
 */
package app.envelope.detail;

import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.brinoza.sdk.ui.widget.NoScrollViewPager;
import com.google.android.material.tabs.TabLayout;
import app.R;
import app.model.RouteInfoResponse;
import app.customer.progress.CustomerListFragment;
import app.stats.source.ResultMapper;
import app.item.list.ItemListFragment;
import com.realty.client.app.ui.projectdetail.data.ProjectDetailRemoteSource;
import app.util.LinkOpener;
import base.ui.BaseFragment;

import androidx.fragment.app.FragmentManager;

import org.greenrobot.eventbus.Subscribe;

import org.greenrobot.eventbus.ThreadMode;

public class ProjectDetailFragment extends BaseFragment implements ProjectDetailView {

    public TextView titleView;
    public TextView stateText;
    public TextView nameText;
    public TextView codeText;
    public TextView summaryText;
    public TextView countText;
    public LinearLayout tagContainer;
    public NoScrollViewPager viewPager;
    public TabLayout tabLayout;
    public ProjectDetailPagerAdapter pagerAdapter;

    public ProjectDetailPresenter presenter;

    /**
     * The "isCurrent" and "id" keys must match the ones read back in onCreateView, where they set
     * up the adapter and the presenter filter.
     */
    public static ProjectDetailFragment newInstance(boolean isCurrent, String id) {
        Bundle args = new Bundle();
        args.putBoolean("isCurrent", isCurrent);
        args.putString("id", id);
        ProjectDetailFragment fragment = new ProjectDetailFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // This registration is paired with the unregister in onDestroyView, so events are received
        // only while this view exists.
        org.greenrobot.eventbus.EventBus.getDefault().register(this);
        View layout = inflater.inflate(R.layout.fragment_project_detail, container, false);
        layout.findViewById(R.id.action_bar).findViewById(R.id.btn_back).setOnClickListener(this::onBackClicked);

        titleView = layout.findViewById(R.id.tab_title);
        stateText = layout.findViewById(R.id.customer_info);
        nameText = layout.findViewById(R.id.item_action);
        codeText = layout.findViewById(R.id.valid_date_text);
        summaryText = layout.findViewById(R.id.page_summary_text);
        countText = layout.findViewById(R.id.project_name);
        tagContainer = layout.findViewById(R.id.page_tag_container);

        tabLayout = layout.findViewById(R.id.tab_layout);
        // A selected tab shows its rel_type indicator and moves the pager without animation; an
        // unselected tab hides the indicator as INVISIBLE, so the tab keeps its size. The null
        // checks matter because the first addTab below selects that tab before its custom view is
        // set: rel_type is not found yet, and viewPager, still unassigned, is not touched.
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabReselected(TabLayout.Tab tab) {}

            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                if (tab.view.findViewById(R.id.rel_type) != null) {
                    tab.view.findViewById(R.id.rel_type).setVisibility(View.VISIBLE);
                    viewPager.setCurrentItem(tab.getPosition(), false);
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                if (tab.view.findViewById(R.id.rel_type) != null) {
                    tab.view.findViewById(R.id.rel_type).setVisibility(View.INVISIBLE);
                }
            }
        });
        // Each title gets a tab with the item_tab layout. Tab i is meant to match pager page i,
        // and the adapter supplies three pages. The first tab's indicator is turned on here by
        // hand because its automatic selection happened before the custom view existed.
        String[] tabTitles = getResources().getStringArray(R.array.tab_names_project);
        for (int i = 0; i < tabTitles.length; i++) {
            tabLayout.addTab(tabLayout.newTab());
            TabLayout.Tab tabAt = tabLayout.getTabAt(i);
            tabAt.setCustomView(R.layout.item_tab);
            View view1 = tabAt.getCustomView();
            ((TextView)view1.findViewById(R.id.tab_title)).setText(tabTitles[i]);
            if (i == 0) {
                view1.findViewById(R.id.rel_type).setVisibility(View.VISIBLE);
            }
        }

        viewPager = layout.findViewById(R.id.view_pager);
        // The adapter keeps the project id for its pages but reports zero pages until showDetail
        // passes it the response.
        pagerAdapter = new ProjectDetailPagerAdapter(getChildFragmentManager(), getArguments().getString("id"));
        viewPager.setAdapter(pagerAdapter);
        // setFilter must run before start, because start reads isCurrent and projectId to choose
        // the title and the request.
        this.presenter = new ProjectDetailPresenterImpl(this, new ProjectDetailRemoteSource());
        presenter.setFilter(getArguments().getBoolean("isCurrent"), getArguments().getString("id"));
        presenter.start();
        return layout;
    }

    private void onBackClicked(View v) {
        getActivity().finish();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The presenter is detached and the bus unregistered here, so neither can reach the views
        // after they are gone.
        presenter.detach();
        org.greenrobot.eventbus.EventBus.getDefault().unregister(this);
    }

    @Override
    public void setTitle(int titleId) {
        titleView.setText(titleId);
    }

    @Override
    public void showDetail(RouteInfoResponse response) {
        // Status 0, 1 and 2 pick the on, off and finish icons. Any other status leaves whatever
        // drawable the view already had.
        switch (response.getRouteTimeInfo().getStatus()) {
            case 0:
                stateText.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.ic_page_state_on, 0, 0, 0);
                break;
            case 1:
                stateText.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.ic_page_state_off, 0, 0, 0);
                break;
            case 2:
                stateText.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.ic_page_state_finish, 0, 0, 0);
        }
        stateText.setText(response.getRouteTimeInfo().getStatusInfo().getText());
        nameText.setText(response.getRouteTimeInfo().getName());
        String summayText = String.format(getString(R.string.label_project_detail_summary), response.getRouteTimeInfo().getCount());
        // Highlight the part between the fixed prefix and the last character
        SpannableString string = new SpannableString(summayText);
        // The flag value 33 is Spanned.SPAN_EXCLUSIVE_EXCLUSIVE. The range starts at index 5 and
        // stops before the last character: for a 12-character summary it covers indexes 5 to 10. A
        // summary shorter than 6 characters makes setSpan throw.
        string.setSpan(new ForegroundColorSpan(Color.parseColor("#334485")), 5, summayText.length() - 1, 33);
        // This span only draws the same range without an underline. Its onClick does nothing.
        string.setSpan(new ClickableSpan() {
            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setUnderlineText(false);
            }

            @Override
            public void onClick(View widget) { }
        }, 5, summayText.length() - 1, 33);
        summaryText.setText(string);
        codeText.setText(String.format(getString(R.string.format_project_detail_code), response.getRouteTimeInfo().getStartTime(), response.getRouteTimeInfo().getEndTime()));
        // Only the first special-info entry is used. Its name goes to countText, and each of its
        // beans becomes one clickable row. Rows are added to whatever tagContainer already holds.
        if (response.getProjectSpecialInfo() != null && response.getProjectSpecialInfo().size() > 0) {
            countText.setText(response.getProjectSpecialInfo().get(0).getName());
            for (int i = 0; i < response.getProjectSpecialInfo().get(0).getBean().size(); i++) {
                TextView tView = new TextView(getContext());
                LinearLayout.LayoutParams lParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                // Dimensions are converted from dp to pixels by density. At density 3 the top
                // margin is 12 px and the drawable padding is 24 px.
                lParams.topMargin = (int) (4 * getResources().getDisplayMetrics().density);
                tView.setLayoutParams(lParams);
                tView.setTextSize(13);
                tView.setCompoundDrawablePadding((int) (8 * getResources().getDisplayMetrics().density));
                tView.setTextColor(Color.parseColor("#666666"));
                tView.setIncludeFontPadding(false);
                tView.setText(String.format(getString(R.string.format_project_detail_item_tip), response.getProjectSpecialInfo().get(0).getBean().get(i).getSpecialName()));
                tView.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.drawable.arrows_right, 0);
                // A final copy of i is taken so each row's lambda opens the phone of its own bean.
                final int index = i;
                tView.setOnClickListener(view1 -> onItemClick(response, index, view1));
                tagContainer.addView(tView);
            }
        }
        // After this call getCount goes from 0 to 3, so the pager builds its pages only now that
        // getItem can read the response.
        pagerAdapter.setData(response);
    }

    private void onItemClick(RouteInfoResponse detail, int index, View v) {
        // The phone is looked up again from the response by index, in the same first special-info
        // entry the rows were built from.
        LinkOpener.open(getContext(), detail.getProjectSpecialInfo().get(0).getBean().get(index).getSpecialPhone());
    }

    /**
     * Position 0 is the customer list, 1 is the HTML introduction, and 2 or any higher position is
     * the item list. getItem reads detail directly; this is only valid because getCount stays 0
     * until setData.
     */
    public static class ProjectDetailPagerAdapter extends androidx.fragment.app.FragmentPagerAdapter {
        public final String projectId;
        public RouteInfoResponse detail;

        public ProjectDetailPagerAdapter(FragmentManager fm, String projectId) {
            // Behavior 1 is BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, so only the visible page is
            // resumed.
            super(fm, 1);

            this.projectId = projectId;
        }

        public void setData(RouteInfoResponse data) {
            this.detail = data;
            notifyDataSetChanged();
        }

        @Override
        public Fragment getItem(int position) {
            switch (position) {
                case 0:
                    return CustomerListFragment.newInstance(projectId, detail.getCustomerList());
                case 1:
                    return ProjectHtmlFragment.newInstance(detail.getRouteTimeInfo().getIntroduction().getContent());
                case 2:
                default:
                    return ItemListFragment.newInstance(projectId, detail.getRouteInfo());
            }
        }

        // No pages until the detail has been loaded
        @Override
        public int getCount() {
            return detail != null ? 3 : 0;
        }
    }

    /**
     * Any ResultMapper posted on the default bus is handled on the main thread. Selecting tab 2
     * runs the tab listener, which moves the pager to the item list page.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRouteToCustomerEvent(ResultMapper mapper) {
        tabLayout.getTabAt(2).select();
    }
}
