package app.share.ui;

import h.a.o.d_2;

public final class ShareFriendAction implements d_2 {
    public final SharePresenterImpl presenter;

    public ShareFriendAction(SharePresenterImpl presenter) {
        this.presenter = presenter;
    }

    @Override
    public final Object a(Object o) {
        final SharePresenterImpl presenter = this.presenter;
        final String path = (String) o;
        presenter.shareToFriendSafely(path);
        return path;
    }
}
