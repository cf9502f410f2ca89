package app.report.view;

import common.mvp.IView;

public interface ReportView extends IView {
    /**
     * All four values are shown exactly as given, without formatting.
     */
    void showSummary(String money, String count, String performance, String totalMoney);

    void showDates(String startDate, String endDate);

    void showNoData();
}
