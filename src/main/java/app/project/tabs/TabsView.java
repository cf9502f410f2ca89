/*
 * View contract that receives the fetched tabs along with their project id.
 */
package app.project.tabs;

import app.model.ProjectTab;
import core.mvp.OrderView;

import java.util.List;

public interface TabsView extends OrderView {
    void showTabs(String projectId, List<ProjectTab> tabEntities);
}
