/*
 * Presenter contract for submitting the checked agents and then the chosen ratio id.
 */
package app.project.select2;

import app.model.AgentInfo;

import core.mvp.Presenter;

import java.util.List;

public interface SelectPresenter extends Presenter {
    void submitSelected(List<AgentInfo> list);

    void submitRemark(String str);
}
