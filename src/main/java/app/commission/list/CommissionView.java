package app.commission.list;

import app.model.CommissionItem;

import base.mvp.list.MvpView;

/**
 * Ties the MVP list view to CommissionItem rows; adds no methods.
 */
public interface CommissionView extends MvpView<CommissionItem> {
}
