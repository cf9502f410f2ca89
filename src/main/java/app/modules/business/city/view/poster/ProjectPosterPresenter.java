/*
 * Saves or shares one article's picture. Both paths first pass the image URL through ImageSaver,
 * which downloads it into shareDir and emits the local path. save then copies that file to the
 * gallery, and share hands it to send, which chooses a channel app by shareType or falls back to
 * the other PayLauncher calls. Every stream shows loading on the view and ends with the fragment's
 * lifecycle.
 */
package app.modules.business.city.view.poster;

import android.text.TextUtils;

import androidx.fragment.app.Fragment;

import com.rxjava.rxlife.RxLife;

import app.CommonStringRes;
import app.StringRes;
import app.model.Article;
import app.upload.ImageSaver;
import common.util.PayLauncher;
import core.mvp.BasePresenter;
import core.mvp.ErrorConsumer;
import core.mvp.LoadingTransformer;
import core.mvp.OrderView;
import core.mvp.SuccessConsumer;
import io.reactivex.Observable;

/**
 * Saves or shares one article of the share toolbox: its picture is downloaded into the app's
 * "share" directory (ImageSaver) and handed to the gallery or to the share channel the toolbox was
 * opened for (shareType 1 WeChat, 2 QQ, 3 Weibo, 4 Douyin, as the project details' channel
 * buttons pass it). WeChat goes through the WeChat SDK, the others through their apps.
 */
public class ProjectPosterPresenter extends BasePresenter {

    /** The app of each channel, by shareType; the details screen looks up the same packages. */
    private static final String[] CHANNEL_APPS = {null, null, "com.tencent.mobileqq", "com.sina.weibo", "com.ss.android.ugc.aweme"};

    public final OrderView view;
    public final int shareType;
    public final Article article;
    /**
     * Resolved once from the view's context, so the view must already be attached to a context
     * when the presenter is built.
     */
    public final String shareDir;

    public ProjectPosterPresenter(OrderView view, int shareType, Article article) {
        this.view = view;
        this.shareType = shareType;
        this.article = article;
        this.shareDir = ((Fragment) view).getContext().getExternalFilesDir("share").getPath();
    }

    /** Puts the article's picture into the gallery. */
    public void save() {
        // Without a cover URL there is nothing to save, so only a toast is shown.
        if (TextUtils.isEmpty(article.getImageUrl())) {
            view.showToastById(StringRes.save_cover_missing);
            return;
        }
        // The gallery copy runs inside the stream after the download, so a failed download skips
        // it and goes to ErrorConsumer.
        Observable.just(article.getImageUrl())
                .compose(new ImageSaver(shareDir))
                .doOnNext(PayLauncher::saveImage)
                .compose(new LoadingTransformer<>(view))
                .as(RxLife.as((Fragment) view))
                .subscribe(new SuccessConsumer<String>(view) {
                    @Override
                    public void accept(String path) throws Exception {
                        super.accept(path);
                        view.showToastById(CommonStringRes.save_success);
                    }
                }, new ErrorConsumer(view));
    }

    /**
     * Shares the picture itself when link is null, otherwise the link (a video) with the picture
     * as its thumbnail.
     */
    public void share(String link) {
        // A link without a picture can still be shared; only a missing picture and a missing link
        // together stop here.
        if (TextUtils.isEmpty(article.getImageUrl()) && link == null) {
            view.showToastById(StringRes.share_cover_missing);
            return;
        }
        // With no cover, the path is an empty string and nothing is downloaded, so the link goes
        // out without a thumbnail.
        Observable<String> picture = TextUtils.isEmpty(article.getImageUrl())
                ? Observable.just("") : Observable.just(article.getImageUrl()).compose(new ImageSaver(shareDir));
        // send runs once for the single emitted path; the plain SuccessConsumer adds nothing after
        // it.
        picture.doOnNext(path -> send(link, path))
                .compose(new LoadingTransformer<>(view))
                .as(RxLife.as((Fragment) view))
                .subscribe(new SuccessConsumer<>(view), new ErrorConsumer(view));
    }

    private void send(String link, String path) {
        // Only indexes 2 to 4 name an app: shareType 3 gives com.sina.weibo, while 0, 1 or any
        // value past the array gives null and the calls below.
        String app = shareType > 1 && shareType < CHANNEL_APPS.length ? CHANNEL_APPS[shareType] : null;
        if (app != null) {
            PayLauncher.shareWithApp(((Fragment) view).getContext(), app, article.getTitle(), article.getContent(), link, path);
        } else if (link == null) {
            PayLauncher.shareImage(path);
        } else {
            PayLauncher.shareWebToFriend(article.getTitle(), article.getContent(), link, path);
        }
    }
}
