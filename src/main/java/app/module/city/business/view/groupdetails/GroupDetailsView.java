/*
 * Screen contract through which the presenter delivers one loaded travel plan.
 */
package app.module.city.business.view.groupdetails;

import app.model.TravelPlan;

import core.mvp.OrderView;

public interface GroupDetailsView extends OrderView {

    void showPlan(TravelPlan plan);
}
