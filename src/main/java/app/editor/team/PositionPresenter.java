/*
 * Presenter that also takes an initial tab position.
 */
package app.editor.team;

import core.mvp.Presenter;

public interface PositionPresenter extends Presenter {

    void setPosition(int position);

}
