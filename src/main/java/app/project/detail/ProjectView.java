/*
 * View contract for a project screen: show a cover image and tabs.
 */
package app.project.detail;

import core.mvp.OrderView;
import app.model.ProjectTab;

import java.util.List;

public interface ProjectView extends OrderView {
    void showCover(String url);

    void showTabs(List<ProjectTab> tabs);
}
