/*
 * View contract for the project detail list of project entries.
 */
package app.project.detail2;

import app.model.ProjectEntry;

import core.mvp.list.BaseListView;

public interface DetailView extends BaseListView<ProjectEntry> {

}
