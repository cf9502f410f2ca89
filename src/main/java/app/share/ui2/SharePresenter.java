/*
 * Runs the share screen's actions as RxJava pipelines tied to the fragment's lifecycle through
 * RxLife. initArguments must run before start and before any action: it fills the fields every
 * pipeline reads, including shareDir, and start then hands the cover list to the view as tabs.
 * Index-based actions check the page against the cover list, pass the path through ImageSaver,
 * then copy, compress, save or share it; the two share actions start from the single cover
 * instead. Every action except copy also fires a separate report event right after starting its
 * pipeline.
 */
package app.share.ui2;

import androidx.fragment.app.Fragment;

import account.service.AccountManager;

import app.StringRes;
import app.model.base.Marker;
import app.util.WechatShare;
import app.upload.ImageSaver;

import app.CommonStringRes;
import common.util.PayLauncher;

import core.mvp.BasePresenter;
import core.mvp.ErrorConsumer;
import core.mvp.LoadingTransformer;
import core.mvp.SuccessConsumer;
import core.util.GalleryUtils;

import com.rxjava.rxlife.RxLife;

import io.reactivex.Observable;

import java.util.ArrayList;

import top.zibin.luban.Luban;

public class SharePresenter extends BasePresenter implements ShareView {

    /**
     * Must be a Fragment: the pipelines cast it to reach the context, strings and lifecycle.
     */
    public final ShareTabsView view;

    public String projectId;
    public String projectName;
    public String productFeature;

    public String redEnvelopeId;
    public int redEnvelopeType;

    public String cover;
    public ArrayList<String> list;

    /**
     * Set by initArguments to the app's external "share" files folder and passed to every
     * ImageSaver.
     */
    public String shareDir;

    public SharePresenter(ShareTabsView view, Marker marker) {
        this.view = view;
    }

    @Override
    public void start() {
        super.start();
        // list is only filled by initArguments, so that call has to come first.
        view.setTabs(list);
    }

    @Override
    public void copyCover(int position) {
        // Position to cover path, through ImageSaver, then into the gallery; a bad index throws
        // inside the filter, so it reaches the error consumer and its failure toast.
        Observable.just(position)
                .filter(this::checkShareIndex)
                .map(this::getShareCover)
                .compose(new ImageSaver(shareDir))
                .doOnNext(this::saveImageToGallery)
                .compose(new LoadingTransformer<String>(view))
                .as(RxLife.as((Fragment) view))
                .subscribe(new SuccessConsumer<String>(view) {
                    @Override
                    public void accept(String s) throws Exception {
                        super.accept(s);
                        view.showToastById(CommonStringRes.save_success);
                    }

                }, new ErrorConsumer(view) {
                    @Override
                    public void accept(Throwable e) throws Exception {
                        super.accept(e);
                        view.showToastById(CommonStringRes.save_failure);
                    }
                });
    }

    private boolean checkShareIndex(Integer index) throws Exception {
        // Rejects a null list or an index at or past the end: with three covers, index 2 passes
        // and index 3 throws.
        if (list == null || list.size() <= index) {
            throw new RuntimeException(((Fragment) view).getString(StringRes.save_cover_missing));
        }
        return true;
    }

    private String getShareCover(Integer index) throws Exception {
        return list.get(index);
    }

    private void saveImageToGallery(String path) throws Exception {
        GalleryUtils.saveImage(((Fragment) view).getContext(), path);
    }

    @Override
    public void shareCover() {
        // Starts from the single cover, not a page; after ImageSaver the file is compressed with
        // Luban and the compressed path is used as the card image.
        Observable.just(cover)
                .compose(new ImageSaver(shareDir))
                .map(this::cacheShareImage)
                .doOnNext(this::shareMiniProgramCard)
                .compose(new LoadingTransformer<String>(view))
                .as(RxLife.as((Fragment) view))
                .subscribe(new SuccessConsumer<>(view), new ErrorConsumer(view));
        // Called straight after subscribing, so the event is reported whatever the share's
        // outcome.
        reportEvent(WechatShare.shareMoments);
    }

    private String cacheShareImage(String path) throws Exception {
        Luban.Builder builder = Luban.with(((Fragment) view).getContext());
        builder.load(path);
        // Returns the path of the file Luban produced from the input image.
        return builder.get(path).getPath();
    }

    private void shareMiniProgramCard(String path) throws Exception {
        String id = AccountManager.getInstance().getAccount().getUserId();
        String nickname = AccountManager.getInstance().getAccount().getNickname();

        // type 4 leaves the red envelope id out
        StringBuilder params = new StringBuilder();
        // With user u1, project p9 and red envelope r5 of type 2, the query reads
        // a=u1&b=p9&c=r5&d=; with type 4 it reads a=u1&b=p9&c=&d=.
        params.append("&c=");
        if (redEnvelopeType != 4) {
            params.append(redEnvelopeId);
        }

        // The nickname fills the title format and is also passed on its own, with the compressed
        // image path last.
        PayLauncher.shareMiniProgramLink(0, "YOUR_MINI_PROGRAM_ID",
                "pages/dtil/dtil?a=" + id + "&b=" + projectId + params.toString() + "&d=",
                String.format(((Fragment) view).getString(StringRes.share_title_format), nickname),
                nickname, path);
    }

    @Override
    public void saveCover(int position) {
        // Same bounds check as copy, but the compressed file goes to PayLauncher.saveImage and no
        // extra toast is shown.
        Observable.just(position)
                .filter(this::checkSaveIndex)
                .map(this::getSaveCover)
                .compose(new ImageSaver(shareDir))
                .map(this::cacheSaveImage)
                .doOnNext(PayLauncher::saveImage)
                .compose(new LoadingTransformer<>(view))
                .as(RxLife.as((Fragment) view))
                .subscribe(new SuccessConsumer<>(view), new ErrorConsumer(view));

        reportEvent(WechatShare.saveImage);
    }

    /**
     * Runs as its own pipeline, using the no-argument transformer and consumers rather than the
     * view-bound ones the actions use.
     */
    public final void reportEvent(String activity) {
        WechatShare.shareContent(projectId, redEnvelopeId, activity)
                .compose(new LoadingTransformer<>())
                .as(RxLife.as((Fragment) view))
                .subscribe(new SuccessConsumer<Object>(), new ErrorConsumer());
    }

    private boolean checkSaveIndex(Integer index) throws Exception {
        // Same bounds rule as checkShareIndex, with its own message.
        if (list == null || list.size() <= index) {
            throw new RuntimeException(((Fragment) view).getString(StringRes.share_cover_missing));
        }
        return true;
    }

    private String getSaveCover(Integer index) throws Exception {
        return list.get(index);
    }

    private String cacheSaveImage(String path) throws Exception {
        Luban.Builder builder = Luban.with(((Fragment) view).getContext());
        builder.load(path);
        return builder.get(path).getPath();
    }

    @Override
    public void downloadCover(int position) {
        // Mirrors saveCover, except that the compressed file goes to PayLauncher.shareImage and
        // the friend-share event is reported.
        Observable.just(position)
                .filter(this::checkCopyIndex)
                .map(this::getCopyCover)
                .compose(new ImageSaver(shareDir))
                .map(this::cacheCopyImage)
                .doOnNext(PayLauncher::shareImage)
                .compose(new LoadingTransformer<>(view))
                .as(RxLife.as((Fragment) view))
                .subscribe(new SuccessConsumer<>(view), new ErrorConsumer(view));
        reportEvent(WechatShare.shareFriend);
    }

    private boolean checkCopyIndex(Integer index) throws Exception {
        if (list == null || list.size() <= index) {
            throw new RuntimeException(((Fragment) view).getString(StringRes.share_cover_missing));
        }
        return true;
    }

    private String getCopyCover(Integer index) throws Exception {
        return list.get(index);
    }

    private String cacheCopyImage(String path) throws Exception {
        Luban.Builder builder = Luban.with(((Fragment) view).getContext());
        builder.load(path);
        return builder.get(path).getPath();
    }

    @Override
    public void shareMiniProgram() {
        // The cover goes through ImageSaver only, with no Luban step, before the card is sent.
        Observable.just(cover)
                .compose(new ImageSaver(shareDir))
                .doOnNext(this::sendMiniProgramCard)
                .compose(new LoadingTransformer<>(view))
                .as(RxLife.as((Fragment) view))
                .subscribe(new SuccessConsumer<>(view), new ErrorConsumer(view));
        reportEvent(WechatShare.shareLinkMoments);
    }

    private void sendMiniProgramCard(String image) throws Exception {
        String id = AccountManager.getInstance().getAccount().getUserId();

        StringBuilder url = new StringBuilder();
        // With user u1 and project p9 the query reads userId=u1&id=p9&type=1&isShow=1.
        url.append("http://h5.example:88/?")
                .append("userId=").append(id).append("&")
                .append("id=").append(projectId).append("&")
                .append("type=").append("1").append("&")
                .append("isShow=").append("1");

        PayLauncher.sendMiniProgramCard(projectName, productFeature, url.toString(), image);
    }

    @Override
    public void initArguments(String projectId, String projectName, String productFeature, String redEnvelopeId, int redEnvelopeType, String cover, ArrayList<String> list) {
        this.projectId = projectId;
        this.projectName = projectName;
        this.productFeature = productFeature;
        this.redEnvelopeId = redEnvelopeId;
        this.redEnvelopeType = redEnvelopeType;
        this.cover = cover;
        this.list = list;

        // Needs the fragment attached for a context, so this must be called from onCreateView or
        // later.
        this.shareDir = ((Fragment) view).getContext().getExternalFilesDir("share").getPath();
    }

}
