/*
 * Contract the share-gift presenter uses to draw activity rows and project rows. It always passes
 * non-null lists.
 */
package app.modules.business.city.view.redenvelopelist;

import java.util.List;

import app.model.ActivityList;
import app.model.ListDataWrapper;
import core.mvp.OrderView;

public interface ShareGiftView extends OrderView {

    void showActivities(List<ActivityList.Activity> activities);

    void showGiftProjects(List<ListDataWrapper.ListItem> projects);
}
