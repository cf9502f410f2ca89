package app.project.edit;

import com.app.common.ui.mvp.MvpView;

/**
 * Each show...Empty callback reports a failed form check, and the submit stops there.
 */
public interface ProjectEditView extends MvpView {

    void onSubmitSuccess();
    void showTitleEmpty();
    void showOwnerEmpty();
    void showDescriptionEmpty();
}
