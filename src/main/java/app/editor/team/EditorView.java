/*
 * Callbacks the list presenter uses to set tabs, menus, the settings icon and tab visibility.
 */
package app.editor.team;

import core.mvp.OrderView;

public interface EditorView extends OrderView {

    void setTeamSettingVisible(boolean visible);

    void showRolePicker(int index);

    void setupTabs(int titleArrayId, int valueArrayId, int currentPosition);

    void showPositionPicker();

    void showLevelPicker();

    void hideTabs();

}
