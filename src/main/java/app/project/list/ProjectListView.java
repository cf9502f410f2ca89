package app.project.list;

import app.model.VisitRecordList;
import lib.mvp.list.ViewContract;

/**
 * View contract for the list of visit records.
 */
public interface ProjectListView extends ViewContract<VisitRecordList.VisitRecord> {

}
