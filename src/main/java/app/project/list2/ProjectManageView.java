/*
 * Declares the view callbacks for a FeedCard list screen: showing lists of types, teams, starred
 * projects, all projects and filters, and opening one project's details by its id.
 */
package app.project.list2;

import app.model.ArticleSummary;
import app.model.FeedCard;
import app.model.NationItem;
import app.model.SmartOption;

import core.mvp.list.BaseListView;

import java.util.List;

public interface ProjectManageView extends BaseListView<FeedCard> {

    void showTypes(List<SmartOption> types);
    void showTeams(List<ArticleSummary> teams);
    void showStarredProjects(List<NationItem> projects);
    void showAllProjects(List<NationItem> projects);
    void showFilters(List<ArticleSummary> filters);
    void openProjectDetails(String projectId);
}
