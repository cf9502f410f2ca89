/*
 * Operations the add/edit form screen calls on its presenter: taking the screen's arguments,
 * loading options and categories for a filter id, reacting to a personnel pick, and saving the
 * fields.
 */
package app.agent.form;

import core.mvp.Presenter;

public interface AddEditorPresenter extends Presenter {

    void onTeacherSelected(String id);

    void loadOptions(int optionsType, String filter);

    void save(String name,
              String email,
              String mobile,
              String scopeName,
              String flag,
              String province,
              String parent_deptId,
              String post_id,
              boolean status,
              String sex);

    void setupEditor(boolean isAdd, String role, String id, String levelName, String levelId);

    void loadCategories(String teacherId);
}
