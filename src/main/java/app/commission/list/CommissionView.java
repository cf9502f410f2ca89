package app.commission.list;

import app.model.CommissionItem;

import core.mvp.list.BaseListView;

/**
 * Ties the MVP list view to CommissionItem rows; adds no methods.
 */
public interface CommissionView extends BaseListView<CommissionItem> {
}
