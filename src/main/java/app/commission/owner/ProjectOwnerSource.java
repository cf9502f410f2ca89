/*
 * Declares four independent reads for one project, each returning an Observable that the caller
 * subscribes to. The three period calls can be repeated with new dates without reloading the
 * detail.
 */
package app.commission.owner;

import app.model.ProjectDetail2;

import io.reactivex.Observable;

/**
 * A project's figures for its owner: the project with its operation, money and business trend, and
 * each of these for a period (beforeDate to afterDate, yyyy-MM-dd, empty for all time).
 */
public interface ProjectOwnerSource {

    Observable<ProjectDetail2> getDetail(String projectId);

    Observable<ProjectDetail2.ChartOption> getBusinessTrend(String projectId, String beforeDate, String afterDate);

    Observable<ProjectDetail2.OperationStats> getOperation(String projectId, String beforeDate, String afterDate);

    Observable<ProjectDetail2.MoneySummary> getReceivableMoney(String projectId, String beforeDate, String afterDate);
}
