/*
 * Callbacks the presenter uses to update the report form: filling the name, phone, project and
 * date labels, showing or hiding search results and the rule entry, opening pickers and the
 * progress page, and showing the three result dialogs.
 */
package app.report.ui;

import com.brinoza.business.city.api.ReportParams;

import app.model.Customer;
import core.mvp.OrderView;

import java.util.List;

public interface ReportView extends OrderView {
    void setNameText(String name);
    void setPhoneText(String phone);
    void setProjectNameText(String name);
    void showCustomers(List<Customer> customers);
    void hideCustomers();
    void setCustomerInfo(String name, String phone);
    void setDateRange(String start, String end);
    void close();
    void showMessage(String text);
    void openProjectList(boolean isSelect);
    void showRuleInput(String type);
    void hideRuleInput();
    void openProgressPage(String progressId);
    void showReportParams(ReportParams report);
    void showCancelDialog(String msg);
    void showExitDialog(String msg);
    void showRetryDialog(String msg);
}
