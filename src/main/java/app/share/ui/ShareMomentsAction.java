/*
 * RxJava Function used by shareLogo for each saved logo path. It shares to moments through the
 * presenter and passes the path on unchanged. A thrown failure surfaces unchecked and ends the
 * stream with an error.
 */
package app.share.ui;

import io.reactivex.functions.Function;

public final class ShareMomentsAction implements Function {
    public final SharePresenterImpl presenter;

    public ShareMomentsAction(SharePresenterImpl presenter) {
        this.presenter = presenter;
    }

    @Override
    public final Object apply(Object o) {
        final SharePresenterImpl presenter = this.presenter;
        final String path = (String) o;
        presenter.shareToMomentsSafely(path);
        return path;
    }
}
