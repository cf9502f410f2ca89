package app.report.view;

import common.mvp.IPresenter;

public interface ReportPresenter extends IPresenter {
    /**
     * Only stores the filter values; the request is sent later by start.
     */
    void load(String projectId, String type, String startDate, String endDate);

}
