/*
 * Callbacks for a successful submit and for each empty required field.
 */
package app.project.edit;

import core.mvp.OrderView;

public interface ProjectEditView extends OrderView {

    void onSubmitSuccess();
    void showTitleEmpty();
    void showOwnerEmpty();
    void showDescriptionEmpty();
}
