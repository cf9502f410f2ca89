/*
 * View side of the customer record list; it adds nothing to the base list view.
 */
package app.record;

import app.model.CustomerRecord;

import core.mvp.list.BaseListView;

public interface RecordListView extends BaseListView<CustomerRecord> {
}
