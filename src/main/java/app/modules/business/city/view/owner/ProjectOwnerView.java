/*
 * Adds the two outcomes of a tapped project, picking it or opening its details, to the paged list
 * view.
 */
package app.modules.business.city.view.owner;

import app.model.SpecialItem;

import core.mvp.list.BaseListView;

public interface ProjectOwnerView extends BaseListView<SpecialItem> {

    void finishWithProject(String projectId, String projectName);

    void openOwnerDetails(String projectId);
}
