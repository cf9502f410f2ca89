/*
 * Adds load, which stores the report query before the inherited start runs.
 */
package app.report.view;

import core.mvp.Presenter;

public interface ReportPresenter extends Presenter {
    void load(String projectId, String type, String startDate, String endDate);

}
