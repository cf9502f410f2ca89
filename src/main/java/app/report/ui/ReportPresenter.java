/*
 * Contract the report form calls: initParams followed by start sets up the form, and the other
 * methods handle picks, searches, rule loading, submission and result-dialog follow-ups.
 */
package app.report.ui;

import core.mvp.Presenter;

public interface ReportPresenter extends Presenter {
    void initParams(String name, String phone, String projectId, String projectName, String ruleId);
    void onCustomerSelected(int position);
    void setStartDate(String date);
    void setEndDate(String date);
    void searchCustomers(String query);
    void selectProject();
    void loadRuleInfo(String projectId);
    void loadProgress();
    void submitReport(String ruleinfo, String name, String phone, String type, String serialNumber, String remark, boolean dataChecked);
    void showProgressDetail();
}
