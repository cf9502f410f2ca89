/*
 * Loads every article for one ShareType in a single request and carries out the share for the item
 * the user picked. The selected index is kept in position and read by every link builder and
 * sender. Two codes drive the work: shareUtils.getShareType() chooses the channel (dialog, direct
 * image send or routing), and shareUtils.getType() chooses the link kind (project, article or
 * post). Image shares first download the item's share icon into the external share directory
 * through ImageSaver, then hand the local path to a sender, behind a loading indicator and bound
 * to the fragment lifecycle. setShareUtils must be called before start.
 */
package app.share.project;

import androidx.fragment.app.Fragment;

import account.service.AccountManager;
import app.model.ApiResponse;
import app.model.Article;
import app.model.ShareType;
import app.model.ShareUrlBuilder;
import app.upload.ImageSaver;
import com.realty.business.main.ui.share.remote.ProjectShareDataSource;
import core.mvp.ErrorConsumer;
import core.mvp.LoadingTransformer;
import core.mvp.SuccessConsumer;
import core.mvp.list.BaseListPresenter;
import com.realty.sdk.qq.QqShareSender;
import com.realty.sdk.share.ShareSender;
import common.util.PayLauncher;

import io.reactivex.functions.Function;

import java.util.ArrayList;

public class ProjectSharePresenterImpl extends BaseListPresenter<Article>
        implements ProjectSharePresenter {

    /**
     * Source of the article list, asked once per load with the ShareType and the paging values.
     */
    public final ProjectShareDataSource repository;

    /**
     * Set by setShareUtils. getType() gives the list mode and link kind (-1..3); getShareType()
     * gives the channel: 1 WeChat dialog, 2 QQ dialog, 3 image sent to QQ, 4 routing.
     */
    public ShareType shareUtils;

    /**
     * Directory for downloaded share images; each ImageSaver is created with it.
     */
    public String sharePath;

    /**
     * Index into items of the article being shared. It is set by onItemClicked and onVideoSelected
     * and read by every builder and sender, so it must be set before a dialog button runs.
     */
    public int position;

    public ProjectSharePresenterImpl(ProjectShareView view, ProjectShareDataSource repository) {
        super(view);
        this.repository = repository;
    }

    @Override
    public void shareToQq() {
        // Sends a link card built from title, content, buildShareLink and the share icon URL; no
        // file is downloaded.
        ShareSender.sendLink(((Fragment) view).getActivity(), items.get(position).getTitle(), items.get(position).getContent(), buildShareLink(), items.get(position).getShareIcon());
    }

    public final String buildShareContent() {
        // Project link made from the account user name, the ShareType's project id and the item's
        // own type; senders use it for list type -1.
        return ShareUrlBuilder.buildProjectLink(AccountManager.getInstance().getAccount().getUserName(), shareUtils.getProjectId(), items.get(position).getType());
    }

    @Override
    public void start() {
        // Gives the view its list mode before loading, so that showProjects builds the matching
        // adapter.
        super.start();
        getView().setShareType(shareUtils.getType());
        loadData();
    }

    @Override
    public boolean isLoadMoreEnabled() {
        // With load-more off and a page size of Integer.MAX_VALUE, one request returns the whole
        // list.
        return false;
    }

    public ProjectShareView getView() {
        return (ProjectShareView) view;
    }

    @Override
    public int getPageSize() {
        return Integer.MAX_VALUE;
    }

    @Override
    public void onVideoSelected(int position) {
        this.position = position;
        getView().startVideoShare(shareUtils.getShareType(), items.get(this.position));
    }

    @Override
    public void fetchData() {
        // Each consumer first calls its base accept for the shared handling, then the list
        // presenter's onSuccess or onFailure; RxLife ends the subscription with the fragment's
        // lifecycle.
        repository.fetchList(shareUtils, page, getPageSize())
                .compose(new LoadingTransformer<>())
                .as(com.rxjava.rxlife.RxLife.as((Fragment) view))
                .subscribe(new SuccessConsumer<ApiResponse<Article>>(view) {
                    @Override
                    public void accept(ApiResponse<Article> articleApiResponse) throws Exception {
                        super.accept(articleApiResponse);
                        onSuccess(articleApiResponse);
                    }
                }, new ErrorConsumer(view) {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        super.accept(throwable);
                        onFailure();
                    }
                });
    }

    @Override
    public void onPosterSelected(int position) {
        // Unlike onVideoSelected, this leaves position unchanged.
        getView().startPosterShare(shareUtils.getShareType(), items.get(position));
    }

    @Override
    public void setShareUtils(ShareType shareUtils) {
        this.shareUtils = shareUtils;
        // Needs the fragment to be attached. getExternalFilesDir returns null when shared storage
        // is unavailable, and getPath() then throws.
        this.sharePath = ((Fragment) view).getContext().getExternalFilesDir("share").getPath();
    }

    public final void startPosterShareIfNeeded() {
        // On channel 4, only lists of type 3 act: they route to the video share screen, and other
        // types do nothing.
        if (shareUtils.getType() == 3) {
            getView().startVideoShare(shareUtils.getShareType(), items.get(position));
        }
    }

    @Override
    public void onItemClicked(int position) {
        this.position = position;

        // Other channel codes do nothing.
        switch (shareUtils.getShareType()) {
            case 4:
                startPosterShareIfNeeded();
                break;

            case 1:
                getView().showWechatDialog();
                break;

            case 2:
                getView().showQqDialog();
                break;

            case 3:
                shareImage();
                break;
        }
    }

    public final void shareImage() {
        // The loading transformer comes after the download and send steps, so it covers both, and
        // RxLife ties the chain to the fragment.
        ImageSaver imageSaver = new ImageSaver(sharePath);
        io.reactivex.Observable.just(items.get(position).getShareIcon())
                .compose(imageSaver)
                .doOnNext(this::shareFileToQq)
                .compose(new LoadingTransformer<>(view))
                .as(com.rxjava.rxlife.RxLife.as((Fragment) view))
                .subscribe(new SuccessConsumer<>(view), new ErrorConsumer(view));
    }

    private void shareFileToQq(String imagePath) throws Exception {
        int type = shareUtils.getType();
        // The link kind follows the list type: -1 project link, 0 and 1 article link, 2 and 3 post
        // link; any other type sends nothing.
        switch (type) {
            case -1:
                QqShareSender.sendFile(((Fragment) view).getActivity(), this.items.get(this.position).getTitle(), this.items.get(this.position).getContent(), buildShareContent(), imagePath);
                break;

            case 0:
            case 1:
                QqShareSender.sendFile(((Fragment) view).getActivity(), this.items.get(this.position).getTitle(), this.items.get(this.position).getContent(), buildMomentsLink(), imagePath);
                break;

            case 2:
            case 3:
                QqShareSender.sendFile(((Fragment) view).getActivity(), this.items.get(this.position).getTitle(), this.items.get(this.position).getContent(), buildWechatLink(), imagePath);
                break;
        }
    }

    public final String buildShareLink() {
        return pickShareLink(AccountManager.getInstance().getAccount().getUserName(), shareUtils.getType(), shareUtils.getProjectId(), items.get(position).getArticleId(), items.get(position).getType());
    }

    /**
     * The int shareUtils chooses the link kind, and shareType is passed on only for project links.
     * Example: shareUtils 2 gives buildPostLink(username, articleId); values outside -1..3 return
     * an empty string.
     */
    public final String pickShareLink(String username, int shareUtils, String projectId, String articleId, int shareType) {
        switch (shareUtils) {
            case -1:
                return ShareUrlBuilder.buildProjectLink(username, projectId, shareType);

            case 0:
            case 1:
                return ShareUrlBuilder.buildArticleLink(username, articleId);

            case 2:
            case 3:
                return ShareUrlBuilder.buildPostLink(username, articleId);

            default:
                return "";
        }
    }

    public final void shareWithProcessor(Function<String, String> processor) {
        ImageSaver imageSaver = new ImageSaver(sharePath);
        // Same download chain as shareImage, but the send step is passed in. doOnNext discards the
        // function's return value, so only its side effect matters, and anything it throws reaches
        // the ErrorConsumer.
        io.reactivex.Observable.just(items.get(position).getShareIcon())
                .compose(imageSaver)
                .doOnNext(processor::apply)
                .compose(new LoadingTransformer<>(view))
                .as(com.rxjava.rxlife.RxLife.as((Fragment) view))
                .subscribe(new SuccessConsumer<>(view), new ErrorConsumer(view));
    }

    @Override
    public void shareToWechatSession() {
        shareWithProcessor(new WechatSessionShareFunction(this));
    }

    @Override
    public void shareToWechatMoments() {
        shareWithProcessor(new WechatMomentsShareFunction(this));
    }

    @Override
    public void shareToQzone() {
        shareWithProcessor(new QzoneShareFunction(this));
    }

    @Override
    public void copyLink() {
        // Sends the buildShareLink link with the share icon URL wrapped in a one-element list
        // through ShareSender.sendLinks.
        ArrayList<String> imgs = new ArrayList<>();
        imgs.add(items.get(position).getShareIcon());
        ShareSender.sendLinks(((Fragment) view).getActivity(), items.get(position).getTitle(), items.get(position).getContent(), buildShareLink(), imgs);
    }

    /**
     * Same type-to-link mapping as shareFileToQq, sent through PayLauncher.sendToSession; the path
     * is returned so the method can act as a mapping step.
     */
    private String doShareWechatSession(String imagePath) throws Exception {
        switch (shareUtils.getType()) {
            case -1:
                PayLauncher.sendToSession(items.get(position).getTitle(), items.get(position).getContent(), buildShareContent(), imagePath);
                break;

            case 0:
            case 1:
                PayLauncher.sendToSession(items.get(position).getTitle(), items.get(position).getContent(), buildMomentsLink(), imagePath);
                break;

            case 2:
            case 3:
                PayLauncher.sendToSession(items.get(position).getTitle(), items.get(position).getContent(), buildWechatLink(), imagePath);
                break;
        }
        return imagePath;
    }

    /**
     * Article link for the selected item, used for list types 0 and 1 on every channel.
     */
    public final String buildMomentsLink() {
        return ShareUrlBuilder.buildArticleLink(AccountManager.getInstance().getAccount().getUserName(), items.get(position).getArticleId());
    }

    /**
     * Post link for the selected item, used for list types 2 and 3.
     */
    public final String buildWechatLink() {
        return ShareUrlBuilder.buildPostLink(AccountManager.getInstance().getAccount().getUserName(), items.get(position).getArticleId());
    }

    /**
     * Same mapping, sent through PayLauncher.sendToQzone.
     */
    private String doShareQzone(String imagePath) throws Exception {
        switch (shareUtils.getType()) {
            case -1:
                PayLauncher.sendToQzone(items.get(position).getTitle(), items.get(position).getContent(), buildShareContent(), imagePath);
                break;

            case 0:
            case 1:
                PayLauncher.sendToQzone(items.get(position).getTitle(), items.get(position).getContent(), buildMomentsLink(), imagePath);
                break;

            case 2:
            case 3:
                PayLauncher.sendToQzone(items.get(position).getTitle(), items.get(position).getContent(), buildWechatLink(), imagePath);
                break;
        }
        return imagePath;
    }

    /**
     * Same mapping, sent through PayLauncher.sendToMoments.
     */
    private String doShareMoments(String imagePath) throws Exception {
        switch (shareUtils.getType()) {
            case -1:
                PayLauncher.sendToMoments(items.get(position).getTitle(), items.get(position).getContent(), buildShareContent(), imagePath);
                break;

            case 0:
            case 1:
                PayLauncher.sendToMoments(items.get(position).getTitle(), items.get(position).getContent(), buildMomentsLink(), imagePath);
                break;

            case 2:
            case 3:
                PayLauncher.sendToMoments(items.get(position).getTitle(), items.get(position).getContent(), buildWechatLink(), imagePath);
                break;
        }
        return imagePath;
    }

    /**
     * Lets an Rx Function call a method that throws checked exceptions: the throwable is rethrown
     * unchanged so it reaches the ErrorConsumer, and on success the path is returned.
     */
    public String shareTextWechatSession(String imagePath) {
        try {
            doShareWechatSession(imagePath);
            return imagePath;
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    public String shareTextQzone(String imagePath) {
        try {
            doShareQzone(imagePath);
            return imagePath;
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    public String shareTextMoments(String imagePath) {
        try {
            doShareMoments(imagePath);
            return imagePath;
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    // Rethrows any throwable, checked ones included, without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so the original throwable is thrown as it is; the
        // RuntimeException return type lets callers write throw sneakyThrow(...).
        throw (T) thrown;
    }
}
