/*
 * Contract through which the presenter hands the company details to the screen.
 */
package app.modules.business.city.view.relevancecompany;

import account.model.ManageDetails;

import core.mvp.OrderView;

public interface RelevanceCompanyView extends OrderView {

    void showCompany(ManageDetails details);
}
