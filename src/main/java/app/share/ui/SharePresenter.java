/*
 * Actions that the share screen asks of its presenter, on top of the base lifecycle.
 */
package app.share.ui;

import core.mvp.Presenter;

public interface SharePresenter extends Presenter {
    void checkUpgrade();

    void openFirstLink();

    void shareToFavorite();

    void shareToFriend();

    void shareToMoments();
}
