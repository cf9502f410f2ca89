/*
 * Screen callbacks the presenter drives: summary figures, a date range, or the no-data state.
 */
package app.report.view;

import core.mvp.OrderView;

public interface ReportView extends OrderView {
    void showSummary(String money, String count, String performance, String totalMoney);

    void showDates(String startDate, String endDate);

    void showNoData();
}
