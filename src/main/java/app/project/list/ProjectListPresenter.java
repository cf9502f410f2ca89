/*
 * List presenter contract for visit records that also accepts a customer id before loading.
 */
package app.project.list;

import app.model.VisitRecordList;
import core.mvp.list.PresenterContract;

public interface ProjectListPresenter extends PresenterContract<VisitRecordList.VisitRecord> {

    void setCustomerId(String customerId);
}
