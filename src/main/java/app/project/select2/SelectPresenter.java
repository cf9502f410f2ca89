package app.project.select2;

import app.model.AgentInfo;

import core.arch.mvp.MvpPresenter;

import java.util.List;

/**
 * Submits the checked agents first, then the ratio chosen for them.
 */
public interface SelectPresenter extends MvpPresenter {
    void submitSelected(List<AgentInfo> list);

    void submitRemark(String str);
}
