package app.project.edit;

import com.app.common.ui.mvp.MvpPresenter;

import java.util.List;

public interface ProjectEditPresenter extends MvpPresenter{

    /**
     * option is the owner rating index as a string; pictures are local file paths.
     */
    void submitProjectEdit(String description, String title, List<String> pictures, String id, String option);
}
