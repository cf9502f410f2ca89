/*
 * Callback through which the presenter hands the loaded customer response to the screen.
 */
package app.module.city.business.view.customermanage;

import app.model.ProjectInfoResponse;

import core.mvp.OrderView;

public interface CustomerManageView extends OrderView {
    void showCustomer(ProjectInfoResponse response);
}
