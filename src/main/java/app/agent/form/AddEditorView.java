/*
 * Callbacks the form presenter uses to drive its screen: choosing which rows a role shows, filling
 * and opening pickers, showing names and titles, binding a loaded record, and closing the screen.
 */
package app.agent.form;

import app.model.AgentInfo;
import app.model.CommissionRatio;
import app.model.RatioInfo;
import core.mvp.OrderView;

import java.util.List;

public interface AddEditorView extends OrderView {

    void setParentMode(boolean parentMode);

    void setTeacherMode(boolean teacherMode);

    void setStudentMode(boolean studentMode);

    void showTeacherPicker(List<AgentInfo> teachers, List<String> names);

    void setPersonnelName(String name);

    void showPersonnelPicker(List<AgentInfo> personnels, List<String> names);

    void showSubjectPicker(List<CommissionRatio> subjects, List<String> names);

    void setLevelOptions(List<String> levelNames, List<List<String>> grade);

    void finishWithResult();

    void bindDetail(RatioInfo ratioInfo, String mode);

    void setOwnerName(String name);

    void setTitle(int titleRes);

}
