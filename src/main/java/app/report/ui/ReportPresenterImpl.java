/*
 * Holds the report form's state and turns form input into model calls. initParams stores the
 * arguments and defaults both dates to today, start loads the tag lists, and searches, rule
 * lookups and submission each run one model request bound to the fragment's lifecycle through
 * RxLife. Results come back through ReportView: search results are kept for later selection by
 * position, the rule info decides whether a rule entry is required, and a submit result's status
 * picks a dialog or closes the page. The progress id from the last such result feeds the dialogs'
 * follow-up actions.
 */
package app.report.ui;

import android.text.TextUtils;

import androidx.fragment.app.Fragment;

import com.brinoza.business.city.api.ReportParams;

import app.R;
import app.model.CertInfo;
import app.model.Customer;
import app.model.ReportResult;
import app.report.ui.model.ReportModel;
import core.mvp.BasePresenter;
import core.mvp.ErrorConsumer;
import core.mvp.LoadingTransformer;
import core.mvp.SuccessConsumer;
import com.rxjava.rxlife.ObservableLife;
import com.rxjava.rxlife.RxLife;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class ReportPresenterImpl extends BasePresenter implements ReportPresenter {

    public final ReportView view;
    public final ReportModel model;
    public String startDate;
    public String endDate;
    /**
     * "1" when the custom date range was selected at submit, otherwise "0".
     */
    public String customerFlag;
    /**
     * Set only by submit results with status 2, 3 or 4, and read by loadProgress and
     * showProgressDetail; it stays null until such a result arrives.
     */
    public String progressId;
    public String projectId;
    public String projectName;
    public String ruleId;
    /**
     * Set when start's request succeeds; submitReport reads the check state from its four lists.
     */
    public ReportParams params;
    /**
     * Latest search result; onCustomerSelected indexes it by row position.
     */
    public List<Customer> customers;
    public String name;
    public String phone;
    /**
     * Null until loadRuleInfo succeeds; while it is null, submitReport requires no rule entry.
     */
    public CertInfo ruleInfo;

    public ReportPresenterImpl(ReportView view, ReportModel model) {
        this.view = view;
        this.model = model;
    }

    @Override
    public void start() {
        super.start();

        view.setNameText(name);
        view.setPhoneText(phone);
        view.setProjectNameText(projectName);

        ((ObservableLife) model.loadReportParams()
                .compose(new LoadingTransformer<>(view))
                .as(RxLife.as((Fragment) view)))
                .subscribe(new SuccessConsumer<ReportParams>(view) {
                    @Override
                    public void accept(ReportParams t) throws Exception {
                        super.accept(t);
                        params = t;

                        view.showReportParams(params);
                    }
                }, new ErrorConsumer(view));
    }

    @Override
    public void initParams(String name, String phone, String projectId, String projectName, String ruleId) {
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
        this.startDate = dateFormat.format(new Date());
        this.endDate = startDate;
        view.setDateRange(startDate, endDate);

        this.name = name;
        this.phone = phone;
        this.projectId = projectId;
        this.projectName = projectName;
        this.ruleId = ruleId;

        if (!TextUtils.isEmpty(projectId)) {
            loadRuleInfo(projectId);
        }
    }

    @Override
    public void onCustomerSelected(int position) {
        customers.get(position);
        view.setCustomerInfo(customers.get(position).getCustomerName(), customers.get(position).getContactsPhone());
    }

    @Override
    public void setStartDate(String date) {
        startDate = date;
    }

    @Override
    public void setEndDate(String date) {
        endDate = date;
    }

    @Override
    public void searchCustomers(String query) {
        ((ObservableLife) model.searchCustomers(query)
                .compose(new LoadingTransformer<>())
                .as(RxLife.as((Fragment) view)))
                        .subscribe(new SuccessConsumer<List<Customer>>() {
                    @Override
                    public void accept(List<Customer> t) throws Exception {
                        super.accept(t);
                        customers = t;

                        // An empty result hides the list instead of showing it empty.
                        if (t.size() > 0) {
                            view.showCustomers(t);
                        } else {
                            view.hideCustomers();
                        }
                    }
                }, new ErrorConsumer());
    }

    @Override
    public void selectProject() {
        view.openProjectList(true);
    }

    @Override
    public void loadRuleInfo(String projectId) {
        ((ObservableLife) model.loadCertInfo(projectId)
                .compose(new LoadingTransformer<>())
                .as(RxLife.as((Fragment) view)))
                        .subscribe(new SuccessConsumer<CertInfo>() {
                    @Override
                    public void accept(CertInfo t) throws Exception {
                        super.accept(t);
                        ruleInfo = t;

                        // isPapers 0 hides the rule entry. Any other value shows it, styled by
                        // certDigit, and the same ruleInfo later drives validation in
                        // submitReport.
                        if (t.getIsPapers() == 0) {
                            view.hideRuleInput();
                        } else {
                            view.showRuleInput(t.getCertDigit());
                        }
                    }
                }, new ErrorConsumer());
    }

    @Override
    public void loadProgress() {
        view.openProgressPage(progressId);
    }

    @Override
    public void submitReport(String ruleinfo, String name, String phone, String type, String serialNumber, String remark, boolean checked) {
        if (TextUtils.isEmpty(name)) {
            view.showToastById(R.string.report_name_empty);
            return;
        }
        if (TextUtils.isEmpty(phone)) {
            view.showToastById(R.string.report_phone_empty);
            return;
        }
        String ruleStr = "";
        if (ruleInfo != null && ruleInfo.getIsPapers() != 0) {
            if (TextUtils.isEmpty(ruleinfo)) {
                if ("1".equals(ruleInfo.getCertDigit())) {
                    view.showToastById(R.string.report_rule1_hint);
                } else {
                    view.showToastById(R.string.report_rule2_hint);
                }
                return;
            }
            ruleStr = ruleinfo;
        }
        if (TextUtils.isEmpty(projectId)) {
            view.showToastById(R.string.report_project_empty);
            return;
        }

        customerFlag = checked ? "1" : "0";

        // When checked is false, both dates are sent as empty strings.
        startDate = checked ? startDate : "";
        endDate = checked ? endDate : "";

        List<ReportParams.Data> list = params.getTags();
        String tag = joinCheckedValues(list, false);

        List<ReportParams.Data> list1 = params.getBrowsing();
        String browsing = joinCheckedValues(list1, false);


        List<ReportParams.Data> list2 = params.getConcerns();
        String focus = joinCheckedValues(list2, false);

        List<ReportParams.Data> list3 = params.getStates();
        // States are joined by id, the other three lists by value.
        String customer = joinCheckedValues(list3, true);

        ((ObservableLife) model.submit(ruleStr, name, phone, projectId, ruleId, tag, browsing, focus, customer, type, serialNumber, remark, customerFlag, startDate, endDate)
                .compose(new LoadingTransformer<>(view))
                .as(RxLife.as((Fragment) view)))
                        .subscribe(new SuccessConsumer<ReportResult>(view) {
                    @Override
                    public void accept(ReportResult t) throws Exception {
                        super.accept(t);
                        // Statuses 2, 3 and 4 store the progress id and open the retry, cancel or
                        // exit dialog respectively; any other status shows the message and closes
                        // the page.
                        switch (t.getStatus()) {
                            case 2:
                                progressId = t.getProgressId();
                                view.showRetryDialog(t.getMessage());
                                break;
                            case 3:
                                progressId = t.getProgressId();
                                view.showCancelDialog(t.getMessage());
                                break;
                            case 4:
                                progressId = t.getProgressId();
                                view.showExitDialog(t.getMessage());
                                break;
                            default:
                                view.showToast(t.getMessage());
                                view.close();
                        }
                    }
                }, new ErrorConsumer(view));
    }

    /**
     * 返回当前已选中选项的参数
     */
    public final String joinCheckedValues(List<ReportParams.Data> list, boolean flag) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).isCheck()) {
                if (flag) {
                    //如果flag为true表示取ID
                    sb.append(list.get(i).getId());
                    sb.append(",");
                } else {
                    //如果flag为false表示取value
                    sb.append(list.get(i).getValue());
                    sb.append(",");
                }
            }
        }
        // Example: values a, b and c with a and c checked give "a,c,", which is cut to "a,c". With
        // nothing checked the string is empty and the cut is skipped, which avoids a substring end
        // of -1.
        String tag = sb.toString();
        if (!TextUtils.isEmpty(tag)) {
            tag = tag.substring(0, tag.length() - 1);
        }
        return tag;
    }

    @Override
    public void showProgressDetail() {
        // Hands the stored progress id to the view's showMessage.
        view.showMessage(progressId);
    }
}
