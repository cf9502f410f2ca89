/*
 * View contract for the visitor list: the base list callbacks plus one that fills the
 * visit-statistics header.
 */
package app.project.list3;

import app.model.VisitStatisticsResponse;
import app.model.VisitorRecord;

import core.mvp.list.BaseListView;

public interface ProjectListView
        extends BaseListView<VisitorRecord> {
    void showProjectHeader(VisitStatisticsResponse response);
}
