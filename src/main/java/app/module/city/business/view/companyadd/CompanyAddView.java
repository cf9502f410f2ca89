/*
 * Callbacks the company form presenter calls to fill the form, reject an empty name and report a
 * save.
 */
package app.module.city.business.view.companyadd;

import app.model.CompanyWrapper;

import core.mvp.OrderView;

public interface CompanyAddView extends OrderView {

    void showCompany(CompanyWrapper.CompanyManage company);

    void showEmptyName();

    void onSaved(String message);
}
