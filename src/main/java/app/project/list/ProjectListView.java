/*
 * View contract for the visit-record list, adding nothing to BaseListView.
 */
package app.project.list;

import app.model.VisitRecordList;
import core.mvp.list.BaseListView;

public interface ProjectListView extends BaseListView<VisitRecordList.VisitRecord> {

}
