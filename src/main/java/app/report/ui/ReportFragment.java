/*
 * Builds and drives a customer report form. onCreateView inflates the layout, binds each widget to
 * a field and wires the click, text and date listeners, then creates a ReportPresenterImpl, passes
 * it the five fragment arguments through initParams and calls start. User actions go to the
 * presenter, which calls back through the ReportView methods here to fill fields, show search
 * results, toggle the rule entry and open dialogs or other pages. The customer and project pickers
 * are opened through router requests with codes 101 and 99, and their results come back in
 * onActivityResult. One SmartDialog is reused for all three dialog kinds by swapping its builder.
 */
package app.report.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.brinoza.business.city.api.ReportParams;
import com.brinoza.business.city.widget.BottomDatePicker;
import com.brinoza.business.city.widget.SmartDialog;
import com.brinoza.feature.widget.SmartCheckBoxGroup;

import app.R;
import app.model.Customer;
import app.model.FeedCard;
import app.main.common.event.CloseEvent;
import app.report.ui.model.ReportModelImpl;
import app.util.LinkOpener;
import base.ui.BaseFragment;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;

public class ReportFragment extends BaseFragment implements ReportView {

    public EditText nameInput;
    public EditText phoneInput;
    public TextView projectNameText;
    public TextView expandToggleText;
    public LinearLayout expandLayout;
    public SmartCheckBoxGroup firstCheckGroup;
    public SmartCheckBoxGroup secondCheckGroup;
    public EditText extraInputOne;
    public EditText extraInputTwo;
    public SmartCheckBoxGroup thirdCheckGroup;
    public SmartCheckBoxGroup fourthCheckGroup;
    public EditText extraInputThree;
    public SmartDialog dialog;
    public RecyclerView customerList;
    public CustomerAdapter customerAdapter;
    public RelativeLayout ruleContainer;
    public TextView ruleHintText;
    public EditText ruleInput;
    public RadioGroup typeGroup;
    public LinearLayout customerTypeLayout;
    public TextView startDateText;
    public TextView endDateText;
    public BottomDatePicker startPicker;
    public BottomDatePicker endPicker;
    public ReportPresenter presenter;
    /**
     * True only while report_radio_other is the checked radio button; submitReport uses it to
     * decide whether the chosen date range is sent or replaced by empty strings.
     */
    public boolean customRangeSelected;
    /**
     * One-shot guard for the name TextWatcher: setting it false just before a programmatic setText
     * makes the watcher skip the customer search once, after which the watcher sets it back to
     * true so typed text searches again.
     */
    public boolean hasCustomer = true;

    public ReportFragment() {
        customRangeSelected = false;
    }

    /**
     * Formats the picked date as yyyy-MM-dd, shows it after a '<' prefix and passes the same
     * string to the presenter, so the label and the submitted start date always match; initParams
     * uses the same pattern for its default of today.
     */
    private void onStartDatePicked(Date date) {
        DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
        startDateText.setText(String.format("<%s", dateFormat.format(date)));
        presenter.setStartDate(dateFormat.format(date));
    }

    /**
     * Mirrors onStartDatePicked for the end date, wrapped as '-' plus the date plus '>', so the
     * two labels read as one bracketed range.
     */
    private void onEndDatePicked(Date date) {
        DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
        endDateText.setText(String.format("-%s>", dateFormat.format(date)));
        presenter.setEndDate(dateFormat.format(date));
    }

    /**
     * The custom range panel shows, and the flag becomes true, only for report_radio_other; any
     * other checked id hides the panel and clears the flag.
     */
    private void onTypeChanged(RadioGroup radioGroup, int i) {
        customerTypeLayout.setVisibility(i == R.id.report_radio_other ? View.VISIBLE : View.GONE);
        customRangeSelected = i == R.id.report_radio_other;
    }

    /**
     * The position indexes the presenter's customers list from the latest search, which is the
     * same list this adapter was last given.
     */
    private void onCustomerItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
        presenter.onCustomerSelected(i);
    }

    /**
     * Goes through the presenter, which opens the project list in select mode.
     */
    private void onProgressClick(View view) {
        presenter.selectProject();
    }

    /**
     * Swaps the label between the expand and pack-up texts, so it always names the action the next
     * tap will take.
     */
    private void onToggleExpand(View view) {
        if (expandLayout.getVisibility() == View.VISIBLE) {
            expandLayout.setVisibility(View.GONE);
            expandToggleText.setText(R.string.report_expand);
        } else {
            expandLayout.setVisibility(View.VISIBLE);
            expandToggleText.setText(R.string.report_pack_up);
        }
    }

    /**
     * Handler for the single button of showCancelDialog: broadcasts CloseEvent on the default
     * EventBus, then dismisses the dialog and finishes the host activity.
     */
    private void onExitConfirmed(View view) {
        EventBus.getDefault().post(new CloseEvent());
        dialog.dismiss();
        getActivity().finish();
    }

    /**
     * Bound to the confirm button of showExitDialog: dismisses the dialog, then has the presenter
     * pass the progress id from the last submit result to showMessage.
     */
    private void onCancelDialog(View view) {
        dialog.dismiss();
        presenter.showProgressDetail();
    }

    /**
     * Bound to the cancel button of showExitDialog; closes the page in the same way as
     * onExitConfirmed.
     */
    private void onConfirmExit(View view) {
        EventBus.getDefault().post(new CloseEvent());
        dialog.dismiss();
        getActivity().finish();
    }

    /**
     * Stores the five values under the keys onCreateView reads back; a non-empty name makes
     * onCreateView start with hasCustomer false, so the prefilled name does not trigger a search.
     */
    public static ReportFragment newInstance(String name, String phone, String projectId, String projectName, String ruleId) {
        Bundle args = new Bundle();
        args.putString("name", name);
        args.putString("phone", phone);
        args.putString("projectId", projectId);
        args.putString("projectName", projectName);
        args.putString("ruleId", ruleId);

        ReportFragment fragment = new ReportFragment();
        fragment.setArguments(args);
        return fragment;
    }

    private void onBackClick(View view) {
        getActivity().finish();
    }

    /**
     * Opens the customer picker with request code 101; onActivityResult handles that code.
     */
    private void onSelectCustomerClick(View view) {
        com.sankuai.waimai.router.common.DefaultUriRequest routeBuilder = new com.sankuai.waimai.router.common.FragmentUriRequest(this, "/start_customer_select_list");
        routeBuilder.activityRequestCode(101);
        com.sankuai.waimai.router.Router.startUri(routeBuilder);
    }

    /**
     * Bound to the retry dialog's confirm button: dismisses the dialog, then has the presenter
     * open the progress page for the progress id stored from the last submit result.
     */
    private void onRetryCancel(View view) {
        dialog.dismiss();
        presenter.loadProgress();
    }

    /**
     * Bound to the retry dialog's cancel button; closes the page in the same way as
     * onExitConfirmed.
     */
    private void onRetryConfirm(View view) {
        EventBus.getDefault().post(new CloseEvent());
        dialog.dismiss();
        getActivity().finish();
    }

    /**
     * Collects the raw text of every input plus customRangeSelected. All validation happens in the
     * presenter's submitReport, which reads isCheck on the same ReportParams lists that were
     * handed to the check groups.
     */
    private void onSubmitClick(View view) {
        presenter.submitReport(
                ruleInput.getText().toString(),
                nameInput.getText().toString(),
                phoneInput.getText().toString(),
                extraInputOne.getText().toString(),
                extraInputTwo.getText().toString(),
                extraInputThree.getText().toString(),
                customRangeSelected);
    }

    private void showStartPicker(View view) {
        startPicker.show();
    }

    private void showEndPicker(View view) {
        endPicker.show();
    }

    /**
     * The confirm button, labelled with the exit text, runs onCancelDialog, which shows the
     * progress detail; the cancel button runs onConfirmExit, which closes the page.
     */
    public void showExitDialog(String msg) {
        SmartDialog.Builder builder = new SmartDialog.Builder();
        builder.setMessage(msg);
        builder.setConfirmText(getString(R.string.report_exit));
        builder.setCancelText(getString(R.string.report_cancel));
        builder.setOnConfirmClickListener(new View.OnClickListener() {
            public final void onClick(View view) {
                ReportFragment.this.onCancelDialog(view);
            }
        });
        builder.setOnCancelClickListener(new View.OnClickListener() {
            public final void onClick(View view) {
                ReportFragment.this.onConfirmExit(view);
            }
        });
        dialog.setBuilder(builder);
        dialog.show();
    }

    /**
     * The confirm button, labelled with the retry text, runs onRetryCancel, which opens the
     * progress page; the cancel button runs onRetryConfirm, which closes the page.
     */
    public void showRetryDialog(String msg) {
        SmartDialog.Builder builder = new SmartDialog.Builder();
        builder.setMessage(msg);
        builder.setConfirmText(getString(R.string.report_retry));
        builder.setCancelText(getString(R.string.report_cancel));
        builder.setOnConfirmClickListener(new View.OnClickListener() {
            public final void onClick(View view) {
                ReportFragment.this.onRetryCancel(view);
            }
        });
        builder.setOnCancelClickListener(new View.OnClickListener() {
            public final void onClick(View view) {
                ReportFragment.this.onRetryConfirm(view);
            }
        });
        dialog.setBuilder(builder);
        dialog.show();
    }

    /**
     * Opens the project list with request code 99 and passes the flag as isSelect; the chosen
     * project comes back in onActivityResult.
     */
    public void openProjectList(boolean flag) {
        com.sankuai.waimai.router.common.DefaultUriRequest routeBuilder = new com.sankuai.waimai.router.common.FragmentUriRequest(this, "/start_project_list");
        routeBuilder.putExtra("isSelect", flag);
        routeBuilder.activityRequestCode(99);
        com.sankuai.waimai.router.Router.startUri(routeBuilder);
    }

    public void setPhoneText(String phone) {
        phoneInput.setText(phone);
    }

    /**
     * No request code is set here, so onActivityResult handles nothing from this page.
     */
    public void openProgressPage(String progressId) {
        com.sankuai.waimai.router.common.DefaultUriRequest routeBuilder = new com.sankuai.waimai.router.common.FragmentUriRequest(this, "/start_customer_progress");
        routeBuilder.putExtra("progressId", progressId);
        com.sankuai.waimai.router.Router.startUri(routeBuilder);
    }

    /**
     * Single-button dialog whose only button closes the page through onExitConfirmed.
     */
    public void showCancelDialog(String msg) {
        SmartDialog.Builder builder = new SmartDialog.Builder();
        builder.setMessage(msg);
        builder.setConfirmText(getString(R.string.report_cancel));
        builder.setSingleButton(true);
        builder.setOnConfirmClickListener(new View.OnClickListener() {
            public final void onClick(View view) {
                ReportFragment.this.onExitConfirmed(view);
            }
        });
        dialog.setBuilder(builder);
        dialog.show();
    }

    public void setProjectNameText(String msg) {
        projectNameText.setText(msg);
    }

    /**
     * Shows the list and replaces the adapter data with the search results, the same list the
     * presenter keeps for selection by position.
     */
    public void showCustomers(List<Customer> list) {
        customerList.setVisibility(View.VISIBLE);
        customerAdapter.setNewInstance(list);
    }

    public void hideCustomers() {
        customerList.setVisibility(View.GONE);
    }

    /**
     * Hands the text to LinkOpener; the presenter uses this to pass on the stored progress id.
     */
    public void showMessage(String msg) {
        LinkOpener.open(getContext(), msg);
    }

    public void close() {
        getActivity().finish();
    }

    /**
     * Uses the same prefixes as the date pickers, so initParams' default of today appears as a
     * one-day range.
     */
    public void setDateRange(String start, String end) {
        startDateText.setText(String.format("<%s", start));
        endDateText.setText(String.format("-%s>", end));
    }

    /**
     * Clears hasCustomer before setting the name, so the TextWatcher skips the search for this
     * programmatic change, then hides the result list.
     */
    public void setCustomerInfo(String name, String phone) {
        hasCustomer = false;
        nameInput.setText(name);
        phoneInput.setText(phone);
        customerList.setVisibility(View.GONE);
    }

    /**
     * Type "1" shows the first rule text and caps input at 18 characters, and type "2" shows the
     * second text with a cap of 6. Any other type shows the container but leaves the previous
     * text, hint and filter in place.
     */
    public void showRuleInput(String type) {
        ruleContainer.setVisibility(View.VISIBLE);
        if ("1".equals(type)) {
            ruleHintText.setText(R.string.report_rule1);
            ruleInput.setHint(R.string.report_rule1_hint);
            ruleInput.setFilters(new InputFilter[]{new InputFilter.LengthFilter(18)});
        } else if ("2".equals(type)) {
            ruleHintText.setText(R.string.report_rule2);
            ruleInput.setHint(R.string.report_rule2_hint);
            ruleInput.setFilters(new InputFilter[]{new InputFilter.LengthFilter(6)});
        }
    }

    public void hideRuleInput() {
        ruleContainer.setVisibility(View.GONE);
    }

    @Override
    public void showReportParams(ReportParams report) {
        // 初始化提报的四种标签
        firstCheckGroup.setGroup(report.getTags());
        secondCheckGroup.setGroup(report.getBrowsing());
        thirdCheckGroup.setGroup(report.getConcerns());
        // submitReport joins the checked states by id and the other three groups by value.
        fourthCheckGroup.setGroup(report.getStates());
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // -1 is Activity.RESULT_OK, so a cancelled picker changes nothing. Code 101 (customer
        // picker) fills name and phone with hasCustomer cleared, so no search fires.
        if (requestCode == 101 && resultCode == -1) {
            hasCustomer = false;
            Customer customer = (Customer)intent.getParcelableExtra("customer");
            nameInput.setText(customer.getCustomerName());
            phoneInput.setText(customer.getContactsPhone());
        } else if (requestCode == 99 && resultCode == -1) {
            FeedCard project = (FeedCard)intent.getParcelableExtra("project");
            String projectId = project.getProjectId();
            String projectName = project.getProjectName();
            String ruleId = project.getRuleId();
            // Passes empty name and phone to the presenter and resets both dates to today; the
            // form's name and phone inputs are left as they are.
            presenter.initParams("", "", projectId, projectName, ruleId);
            projectNameText.setText(projectName);
            presenter.loadRuleInfo(projectId);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.customer_report, container, false);
        // hasCustomer starts false when a name argument was passed, so the presenter's start,
        // which sets that name into nameInput, does not trigger a search.
        hasCustomer = TextUtils.isEmpty(getArguments().getString("name"));

        view.findViewById(R.id.report_back).setOnClickListener(new View.OnClickListener() {
            public final void onClick(View view) {
                ReportFragment.this.onBackClick(view);
            }
        });
        ((TextView) view.findViewById(R.id.report_title)).setText(R.string.report_foot);
        nameInput = view.findViewById(R.id.report_name);
        view.findViewById(R.id.report_name_select).setOnClickListener(new View.OnClickListener() {
            public final void onClick(View view) {
                ReportFragment.this.onSelectCustomerClick(view);
            }
        });
        typeGroup = view.findViewById(R.id.report_group_type);
        customerTypeLayout = view.findViewById(R.id.report_type_other);
        startDateText = view.findViewById(R.id.report_time_start);
        startDateText.setOnClickListener(new View.OnClickListener() {
            public final void onClick(View view) {
                ReportFragment.this.showStartPicker(view);
            }
        });
        endDateText = view.findViewById(R.id.report_time_end);
        endDateText.setOnClickListener(new View.OnClickListener() {
            public final void onClick(View view) {
                ReportFragment.this.showEndPicker(view);
            }
        });
        // Both pickers are cancelable and built once here; their date callbacks update the label
        // and the presenter together.
        BottomDatePicker.Builder startBuilder = new BottomDatePicker.Builder(getContext());
        startBuilder.setCancelable(true);
        startPicker = startBuilder.build();
        startPicker.setConfirmText(getString(R.string.report_confirm));
        startPicker.setOnDateSelectedListener(date -> ReportFragment.this.onStartDatePicked(date));
        BottomDatePicker.Builder endBuilder = new BottomDatePicker.Builder(getContext());
        endBuilder.setCancelable(true);
        endPicker = endBuilder.build();
        endPicker.setConfirmText(getString(R.string.report_confirm));
        endPicker.setOnDateSelectedListener(date -> ReportFragment.this.onEndDatePicked(date));
        typeGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            public final void onCheckedChanged(RadioGroup radioGroup, int i) {
                ReportFragment.this.onTypeChanged(radioGroup, i);
            }
        });
        // The adapter rows match the presenter's customers list position for position, which keeps
        // onCustomerItemClick's index valid.
        customerList = view.findViewById(R.id.report_name_listView);
        customerList.setLayoutManager(new LinearLayoutManager(getContext()));
        customerAdapter = new CustomerAdapter();
        customerList.setAdapter(customerAdapter);
        customerAdapter.setOnItemClickListener((baseQuickAdapter, itemView, position) ->
                ReportFragment.this.onCustomerItemClick(baseQuickAdapter, itemView, position));
        // After each change, if the guard allows, a non-empty name starts a presenter search and
        // shows the list, and an empty name hides it; in every case the guard resets to true.
        // Example: setCustomerInfo clears the guard, its setText skips the search, and the next
        // keystroke searches again.
        nameInput.addTextChangedListener(new TextWatcher() {
            public void afterTextChanged(Editable editable) {
                if (hasCustomer) {
                    if (!TextUtils.isEmpty(nameInput.getText().toString())) {
                        presenter.searchCustomers(nameInput.getText().toString());
                    }
                    customerList.setVisibility(TextUtils.isEmpty(nameInput.getText().toString()) ? View.GONE : View.VISIBLE);
                }
                hasCustomer = true;
            }
            public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
            }
            public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
            }
        });
        phoneInput = view.findViewById(R.id.report_phone);
        ruleContainer = view.findViewById(R.id.report_rule_container);
        ruleHintText = view.findViewById(R.id.report_rule);
        ruleInput = view.findViewById(R.id.report_rule_select);
        projectNameText = view.findViewById(R.id.report_progress);
        projectNameText.setOnClickListener(new View.OnClickListener() {
            public final void onClick(View view) {
                ReportFragment.this.onProgressClick(view);
            }
        });
        expandToggleText = view.findViewById(R.id.report_foot);
        expandToggleText.setOnClickListener(new View.OnClickListener() {
            public final void onClick(View view) {
                ReportFragment.this.onToggleExpand(view);
            }
        });
        expandLayout = view.findViewById(R.id.report_foot_layout);
        firstCheckGroup = view.findViewById(R.id.report_check_box_type_tag);
        secondCheckGroup = view.findViewById(R.id.report_check_box_type_street);
        extraInputOne = view.findViewById(R.id.report_type_input);
        extraInputTwo = view.findViewById(R.id.report_type_area);
        thirdCheckGroup = view.findViewById(R.id.report_check_box_type_concern);
        fourthCheckGroup = view.findViewById(R.id.report_check_box_type_state);
        extraInputThree = view.findViewById(R.id.report_check_box_type_state_other);
        view.findViewById(R.id.report_btn).setOnClickListener(new View.OnClickListener() {
            public final void onClick(View view) {
                ReportFragment.this.onSubmitClick(view);
            }
        });
        // One dialog instance is shared by all three show*Dialog methods, each of which replaces
        // its builder before showing it.
        dialog = new SmartDialog(getContext());
        presenter = new ReportPresenterImpl(this, new ReportModelImpl());
        // initParams must run before start, because start pushes the stored name, phone and
        // project name into the view.
        presenter.initParams(getArguments().getString("name"), getArguments().getString("phone"), getArguments().getString("projectId"), getArguments().getString("projectName"), getArguments().getString("ruleId"));
        presenter.start();

        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        presenter.destroy();
    }

    public void setNameText(String name) {
        nameInput.setText(name);
    }

    /**
     * Binds each Customer to a row that shows the name and contact phone; taps reach
     * onCustomerItemClick.
     */
    public static class CustomerAdapter extends BaseQuickAdapter<Customer, BaseViewHolder> {

        public CustomerAdapter() {
            super(R.layout.report_name_item);
        }

        @Override
        public void convert(BaseViewHolder holder, Customer customer) {
            holder.setText(R.id.report_name_item_name, customer.getCustomerName());
            holder.setText(R.id.report_name_item_phone, customer.getContactsPhone());
        }
    }
}
