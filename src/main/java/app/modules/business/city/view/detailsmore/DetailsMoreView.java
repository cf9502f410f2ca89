/*
 * The callback the presenter uses to deliver the loaded fact groups to the screen.
 */
package app.modules.business.city.view.detailsmore;

import app.model.KeyValueGroup;
import core.mvp.OrderView;

import java.util.List;

/**
 * The more-information screen of a project: its facts, grouped.
 */
public interface DetailsMoreView extends OrderView {

    void showGroups(List<KeyValueGroup> groups);
}
