/*
 * Adds to the list presenter contract a setFilter call that fixes the query before loading.
 */
package app.record;

import app.model.CustomerRecord;

import core.mvp.list.PresenterContract;

public interface RecordListPresenter extends PresenterContract<CustomerRecord> {
    void setFilter(int status,String dateType,String dateStart,String dateEnd,String indentity,String  id);
}
