package app.project.tabs.data;

import app.model.ProjectTab;

import h.a.e_2;

import java.util.List;

public interface TabsRepository {
    /**
     * Tabs of one project. The view shows them in list order.
     */
    e_2<List<ProjectTab>> fetchTabs(String projectId);

}
