/*
 * Sets up the list screen from the account's role type when started. Role type 60 sets the
 * settings icon from CityManager, loads the position menu and position tabs at the stored
 * position; 61 hides the tab strip, loads the level menu and level tabs at page 0; 63 loads the
 * first role menu and role tabs at the stored position. Other role types set up nothing.
 */
package app.editor.team;

import account.service.AccountManager;
import app.ArrayIds;
import app.editor.team.event.EditorModel;
import app.service.CityManager;
import core.mvp.BasePresenter;

public class EditorPresenter extends BasePresenter implements PositionPresenter {

    public final EditorView view;

    /**
     * Defaults to 0; setPosition must run before start to take effect.
     */
    public int position;

    public EditorPresenter(EditorView view, EditorModel model) {
        this.view = view;
    }

    @Override
    public void start() {
        super.start();
        int role = Integer.parseInt(AccountManager.getInstance().getAccount().getRoleType());
        if (role == 60) {

            view.setTeamSettingVisible(CityManager.getInstance().isShowTeamSetting());
            view.showPositionPicker();
            view.setupTabs(ArrayIds.position_tab_titles, ArrayIds.position_tab_values, position);

        } else if (role == 61) {
            view.hideTabs();
            view.showLevelPicker();
            view.setupTabs(ArrayIds.level_tab_titles, ArrayIds.level_tab_values, 0);
        } else if (role == 63) {
            view.showRolePicker(0);
            view.setupTabs(ArrayIds.role_tab_titles, ArrayIds.role_tab_values, position);
        }

    }

    @Override
    public void setPosition(int position) {
        this.position = position;
    }
}
