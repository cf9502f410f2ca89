package app.project.group;

import app.model.TravelPlan;
import com.app.common.ui.mvp.list.BaseView;

/**
 * List view contract for TravelPlan rows. It adds nothing to BaseView.
 */
public interface GroupDetailView extends BaseView<TravelPlan> {
}
