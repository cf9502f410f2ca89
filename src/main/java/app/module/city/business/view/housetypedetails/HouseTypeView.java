/*
 * Callback the presenter uses to deliver a loaded house type to its screen.
 */
package app.module.city.business.view.housetypedetails;

import app.model.FamilyInfo;
import core.mvp.OrderView;

/**
 * One house type of a project.
 */
public interface HouseTypeView extends OrderView {

    void showHouseType(FamilyInfo info);
}
