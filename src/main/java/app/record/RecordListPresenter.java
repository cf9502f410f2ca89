package app.record;

import app.model.CustomerRecord;

import common.ui.mvp.list.ListPresenter;

public interface RecordListPresenter extends ListPresenter<CustomerRecord> {
    /**
     * dateStart and dateEnd are used only when dateType is "3"; dateType must not be null.
     */
    void setFilter(int status,String dateType,String dateStart,String dateEnd,String indentity,String  id);
}
