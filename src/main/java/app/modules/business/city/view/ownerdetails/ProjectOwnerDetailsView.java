/*
 * Callbacks the owner-detail presenter uses to fill each section of the screen, plus showRange to
 * echo the picked period back; each one touches only its own section.
 */
package app.modules.business.city.view.ownerdetails;

import app.model.ProjectDetail2;
import app.model.ReportSummary;

import core.mvp.OrderView;

public interface ProjectOwnerDetailsView extends OrderView {

    void showProject(ProjectDetail2.ProjectInfo project);

    void showOperation(ProjectDetail2.OperationStats operation);

    void showMoney(ProjectDetail2.MoneySummary money);

    void showChart(ProjectDetail2.ChartOption chartOption);

    void showSummary(ReportSummary summary);

    void showRange(String startDate, String endDate);
}
