package app.share.ui;

import h.a.o.d_2;

public final class ShareFavoriteAction implements d_2 {
    public final SharePresenterImpl presenter;

    public ShareFavoriteAction(SharePresenterImpl presenter) {
        this.presenter = presenter;
    }

    @Override
    public final Object a(Object o) {
        final SharePresenterImpl presenter = this.presenter;
        final String path = (String) o;
        presenter.shareToFavoriteSafely(path);
        return path;
    }
}
