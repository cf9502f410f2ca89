package app.project.list3;

import app.model.VisitStatisticsResponse;
import app.model.VisitorRecord;

import core.mvp.paging.PagedListView;

public interface ProjectListView
        extends PagedListView<VisitorRecord> {
    /**
     * Fills the header from statistics, which are fetched separately from the paged records.
     */
    void showProjectHeader(VisitStatisticsResponse response);
}
