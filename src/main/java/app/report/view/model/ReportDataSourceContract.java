/*
 * Single-call contract: a project id and a filter map go in, and one commission summary comes out.
 */
package app.report.view.model;

import app.model.ReportSummary;

import io.reactivex.Observable;

import java.util.Map;

/**
 * Commission summary (money, count, performance, total) of a project for the chosen filters.
 */
public interface ReportDataSourceContract {
    Observable<ReportSummary> getSummary(String projectId, Map<String, String> params);
}
