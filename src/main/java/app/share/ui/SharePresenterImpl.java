/*
 * Presenter for the share screen: it shows the version at start, opens the first server link,
 * checks for upgrades and shares the app's download page. Every share first downloads the logo
 * into the share folder with ImageSaver. A Share*Action then hands the local path to the matching
 * PayLauncher call, together with the title and text loaded once in the constructor. Streams are
 * tied to the fragment through RxLife, and results and errors return to the view through the core
 * consumers.
 */
package app.share.ui;

import androidx.fragment.app.Fragment;

import app.StringRes;
import app.model.SmartOption;
import app.share.ui.model.ShareModel;
import app.upload.ImageSaver;

import common.util.PayLauncher;

import core.mvp.BasePresenter;
import core.mvp.ErrorConsumer;
import core.mvp.LoadingTransformer;
import core.mvp.SuccessConsumer;

import io.reactivex.Observable;
import io.reactivex.functions.Function;

import java.util.List;

import app.res.upgrade.UpgradeInfo;

public class SharePresenterImpl extends BasePresenter implements SharePresenter {
    public final ShareView view;
    public final ShareModel model;
    public final String shareTitle;
    public final String shareText;
    public final String shareDir;

    public SharePresenterImpl(final ShareView view, final ShareModel model) {
        this.view = view;
        this.model = model;
        // The view must be a Fragment that is already attached, since the context, the files dir
        // and the strings are read immediately.
        this.shareDir = ((Fragment)this.view).getContext().getExternalFilesDir("share").getPath();
        this.shareTitle = ((Fragment)this.view).getString(StringRes.share_title);
        this.shareText = ((Fragment)this.view).getString(StringRes.share_description);
    }

    public static ShareView getView(SharePresenterImpl presenter) {
        return presenter.view;
    }

    /**
     * The three send methods differ only in the PayLauncher target. Each shares the download page
     * with the saved logo path as its image and returns that path unchanged.
     */
    private String sendToFriend(String path) throws Exception {
        PayLauncher.shareWebToFriend(this.shareTitle, this.shareText, "http://app-server.example:88/portal/static/down/index.html", path);
        return path;
    }

    private String sendToMoments(String path) throws Exception {
        PayLauncher.shareWebToMoments(this.shareTitle, this.shareText, "http://app-server.example:88/portal/static/down/index.html", path);
        return path;
    }

    private String sendToFavorite(String path) throws Exception {
        PayLauncher.shareWebToFavorite(this.shareTitle, this.shareText, "http://app-server.example:88/portal/static/down/index.html", path);
        return path;
    }

    @Override
    public void start() {
        super.start();
        // Pushes the model's version name to the view as soon as the presenter starts.
        this.view.setVersionText(this.model.getVersionName());
    }

    // 下载 logo 到本地后交给 action 分享
    public final void shareLogo(Function<String, String> action) {
        ((com.rxjava.rxlife.ObservableLife) Observable.just(core.network.ApiFactory.resolveBaseUrl("http://app-server.example:88/portal/static/common/images/logo.png")).compose(new ImageSaver(this.shareDir)).doOnNext(action::apply)
                .compose(new LoadingTransformer<>(this.view)).as(com.rxjava.rxlife.RxLife.as((Fragment)this.view))).subscribe(new SuccessConsumer<>(this.view), new ErrorConsumer(this.view));
    }

    @Override
    public void shareToFriend() {
        // Each share method only picks the action. The download, the loading state and the error
        // handling are the same for all of them in shareLogo.
        this.shareLogo(new ShareFriendAction(this));
    }

    @Override
    public void shareToMoments() {
        this.shareLogo(new ShareMomentsAction(this));
    }

    @Override
    public void openFirstLink() {
        ((com.rxjava.rxlife.ObservableLife) this.model.getLinks().compose(new LoadingTransformer<>())
                .as(com.rxjava.rxlife.RxLife.as((Fragment)this.view))).subscribe(new SuccessConsumer<List<SmartOption>>() {
            // The base accept runs first. After it, only a non-empty list opens the key of its
            // first option as a URL: for options with keys k1 and k2, k1 opens. A null or empty
            // list does nothing more.
            public void accept(List<SmartOption> smartOptionList) throws Exception {
                super.accept(smartOptionList);
                if (smartOptionList != null && smartOptionList.size() > 0) {
                    SharePresenterImpl.getView(SharePresenterImpl.this).openUrl((smartOptionList.get(0)).getKey());
                }

            }
        }, new ErrorConsumer());
    }

    @Override
    public void shareToFavorite() {
        this.shareLogo(new ShareFavoriteAction(this));
    }

    @Override
    public void checkUpgrade() {
        ((com.rxjava.rxlife.ObservableLife) this.model.getUpgradeInfo().subscribeOn(io.reactivex.schedulers.Schedulers.io()).as(com.rxjava.rxlife.RxLife.as((Fragment)this.view))).subscribe(new SuccessConsumer<UpgradeInfo>() {
            // Upstream work runs on the io scheduler with no loading transformer. On success the
            // view starts the upgrade service with the info; errors go to an ErrorConsumer that
            // has no view.
            public void accept(UpgradeInfo upgradeInfo) throws Exception {
                super.accept(upgradeInfo);
                SharePresenterImpl.getView(SharePresenterImpl.this).startUpgradeService(upgradeInfo);
            }
        }, new ErrorConsumer());
    }

    /**
     * Called by the action inside doOnNext. The catch passes any checked exception from
     * sendToFriend through rethrow, so it reaches RxJava's error path.
     */
    public String shareToFriendSafely(String path) {
        try {
            this.sendToFriend(path);
            return path;
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    public String shareToMomentsSafely(String path) {
        try {
            this.sendToMoments(path);
            return path;
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    public String shareToFavoriteSafely(String path) {
        try {
            this.sendToFavorite(path);
            return path;
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    // 不声明受检异常地重新抛出
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so the original exception is thrown as it is while
        // the compiler treats it as unchecked. The method never returns; callers write throw
        // rethrow(...) only to satisfy the compiler's return checks.
        throw (T) thrown;
    }
}
