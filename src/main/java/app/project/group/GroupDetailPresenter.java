/*
 * List presenter contract that also takes the id of the project to load.
 */
package app.project.group;

import app.model.TravelPlan;
import core.mvp.list.PresenterContract;

public interface GroupDetailPresenter  extends PresenterContract<TravelPlan> {

    void setProjectId(String id);
}
