/*
 * Presenter contract for the project edit form; it adds only the submit call.
 */
package app.project.edit;

import core.mvp.Presenter;

import java.util.List;

public interface ProjectEditPresenter extends Presenter{

    void submitProjectEdit(String description, String title, List<String> pictures, String id, String option);
}
