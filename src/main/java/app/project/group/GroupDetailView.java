package app.project.group;

import app.model.TravelPlan;
import core.mvp.list.BaseListView;

/**
 * List view contract for TravelPlan rows. It adds nothing to BaseListView.
 */
public interface GroupDetailView extends BaseListView<TravelPlan> {
}
