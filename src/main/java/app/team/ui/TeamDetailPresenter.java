/*
 * Actions the team detail screen forwards to its presenter, on top of the base Presenter's
 * subscribe and unsubscribe, which the fragment calls around its view's lifetime.
 */
package app.team.ui;

import core.mvp.Presenter;

public interface TeamDetailPresenter extends Presenter {
    void loadMember(String str, boolean z);

    void onAddClick();

    void onDataItemSelected(int i);

    void onEndDateChanged(String str);

    void onHintClick();

    void onLevelChanged(String str);

    void onRecordClick();

    void onStartDateChanged(String str);

    void onTabSelected(String str);
}
