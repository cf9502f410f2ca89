/*
 * Builds the statistics screen: a title bar, three summary amounts, a search box, a period picker
 * and a row of tabs driving a pager of pages. A search or a picked period leaves this fragment as
 * an EventBus event (SearchEvent or CheckEvent) rather than as a direct call. The account's
 * identity, reduced by Account.classifyCode, decides whether the merchant or the agent string
 * arrays are used. The presenter is created last; its subscribe sets the title and decides whether
 * the summary is shown and loaded.
 */
package app.report;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import account.model.Account;
import account.service.AccountManager;

import app.R;
import app.report.view.ReportPagerAdapter;
import app.report.view.CheckEvent;
import app.report.view.SearchEvent;
import app.report.repository.ReportRepositoryImpl;

import com.brinoza.business.city.widget.BottomPicker;
import com.brinoza.sdk.ui.widget.NoScrollViewPager;
import com.google.android.material.tabs.TabLayout;

import base.ui.BaseFragment;

import java.util.Arrays;

import org.greenrobot.eventbus.EventBus;

/**
 *
 * @description: 数据统计界面
 */

public class ReportFragment extends BaseFragment implements ReportView {

    public ReportPresenter presenter;

    public TextView titleView;
    public LinearLayout contentLayout;
    public TextView incomeView;
    public TextView expenseView;
    public TextView balanceView;
    public TextView dateView;
    public TabLayout tabLayout;
    public NoScrollViewPager viewPager;

    public BottomPicker<String> picker;
    public ReportPagerAdapter pagerAdapter;
    public String[] periods;

    public static ReportFragment newInstance() {

        Bundle args = new Bundle();

        ReportFragment fragment = new ReportFragment();
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public void showSummary(String totalAmount, String alreadyAmount, String notAmount) {
        // The total, cleared and not-cleared amounts go to incomeView, expenseView and balanceView
        // in that order.
        incomeView.setText(totalAmount);
        expenseView.setText(alreadyAmount);
        balanceView.setText(notAmount);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.commission_fragment_team, container, false);

        //顶部标题栏
        rootView.findViewById(R.id.left_image).setOnClickListener(this::onBackClick);
        titleView = rootView.findViewById(R.id.title_text);

        contentLayout = rootView.findViewById(R.id.ll_content);
        incomeView = rootView.findViewById(R.id.tv_total_amount);
        expenseView = rootView.findViewById(R.id.tv_already_amount);
        balanceView = rootView.findViewById(R.id.tv_not_amount);

        ((EditText) rootView.findViewById(R.id.search_text)).setOnEditorActionListener((v, actionId, event) -> {
            // Only the keyboard's search action is handled; returning false for other actions
            // leaves them to the default handling.
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                //搜索
                EventBus.getDefault().post(new SearchEvent(v.getText().toString()));
                return true;
            }
            return false;
        });

        //日期显示
        dateView = rootView.findViewById(R.id.tv_date);
        dateView.setOnClickListener(this::showPicker);

        picker = new BottomPicker<>(getContext());
        // Integer.parseInt throws NumberFormatException if the identity is not numeric; the
        // presenter parses the same value the same way.
        int identity = Integer.parseInt(AccountManager.getInstance().getAccount().getIdentity());
        // A code of 2 picks the merchant arrays and any other code picks the agent arrays;
        // onPicked reuses this value so the period list and the type list come from the same
        // family.
        int target = Account.classifyCode(identity);
        periods = getResources().getStringArray(
                target == 2 ? R.array.date_merchant : R.array.date_agent);

        // Only a single level of options is used, so the second and third lists are null.
        picker.setPicker(Arrays.asList(periods), null, null);
        picker.setOnOptionsSelectListener((position, secondPosition, thirdPosition) -> onPicked(target, position, secondPosition, thirdPosition));
        // Shows the first period at start; an empty period array would throw
        // ArrayIndexOutOfBoundsException here.
        dateView.setText(periods[0]);

        //tab与viewpage
        tabLayout = rootView.findViewById(R.id.tl_tab);
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                viewPager.setCurrentItem(tab.getPosition());
            }


            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }
        });
        tabLayout.setTabMode(TabLayout.MODE_FIXED);

        // viewPager must be assigned before tabs are added, because adding the first tab selects
        // it and the listener then calls viewPager.setCurrentItem.
        viewPager = rootView.findViewById(R.id.layout_report_viewpage);
        pagerAdapter = new ReportPagerAdapter(getChildFragmentManager(),"", "0", "", "");

        // One array feeds both the adapter titles and the tabs, so tab i and page i stay in step.
        String[] ids = getContext().getResources().getStringArray(R.array.top_report);
        pagerAdapter.setTitles(Arrays.asList(ids));
        //添加tab
        for (String str : ids) {

            TabLayout.Tab tab = tabLayout.newTab();
            View view = LayoutInflater.from(getActivity()).inflate(R.layout.layout_tab_item, null);
            TextView tabText = view.findViewById(R.id.title_text);
            tabText.setText(str);
            tab.setCustomView(view);
            tabLayout.addTab(tab);
        }

        viewPager.setAdapter(pagerAdapter);

        // Created after every view field is bound, since subscribe immediately calls setTitle and
        // may call showContent and showSummary.
        presenter = new ReportPresenterImpl(this, new ReportRepositoryImpl());
        presenter.subscribe();

        return rootView;
    }

    private void showPicker(View view) {
        picker.show();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        presenter.unsubscribe();

        // Dismissing the picker keeps its window from outliving the fragment's view.
        if (picker != null) picker.dismiss();
    }

    private void onBackClick(View view) {
        getActivity().finish();
    }

    /**
     * One position indexes both the type array and periods, so the two arrays need the same
     * length; picking position 1, for example, posts a CheckEvent holding items[1] and shows
     * periods[1].
     */
    private void onPicked(int target, int position, int secondPosition, int thirdPosition) {
        String[] items = getResources().getStringArray(
                target == 2 ? R.array.type_merchant : R.array.type_agent);
        EventBus.getDefault().post(new CheckEvent(items[position]));

        dateView.setText(periods[position]);
    }

    @Override
    public void setTitle(int resId) {
        // The int is read as a string resource id, not as text.
        titleView.setText(resId);
    }

    @Override
    public void showContent() {
        // Called by the presenter only for identities other than 61 and 62.
        contentLayout.setVisibility(View.VISIBLE);
    }
}
