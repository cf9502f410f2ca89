package app.commission.list;

import app.model.CommissionItem;
import app.model.ProjectAmount;

import core.mvp.list.BaseListView;

import java.util.List;

/**
 * Ties the MVP list view to CommissionItem rows; adds no methods.
 */
public interface CommissionView extends BaseListView<CommissionItem> {

    /** Shows the commission rules of a team member's projects above the member's list. */
    void showAmounts(List<ProjectAmount> amounts);
}
