package app.share.ui;

import core.mvp.IPresenter;

public interface SharePresenter extends IPresenter {
    void checkUpgrade();

    void openFirstLink();

    void shareToFavorite();

    void shareToFriend();

    void shareToMoments();
}
