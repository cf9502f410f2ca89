/*
 * Drives the share-gift screen. start fires two independent requests, each showing loading, tied
 * to the fragment's lifecycle through RxLife, and each filling its own container. A null list in
 * either response is turned into an empty list, so the view never receives null. share runs as a
 * chain: the server check comes first, then the WeChat share, then the server record.
 */
package app.modules.business.city.view.redenvelopelist;

import androidx.fragment.app.Fragment;

import com.rxjava.rxlife.RxLife;

import java.util.ArrayList;

import app.model.ActivityList;
import app.model.ApiResult2;
import app.model.ListDataWrapper;
import app.redenvelope.data.RedEnvelopeRemoteSource;
import common.util.PayLauncher;
import core.mvp.BasePresenter;
import core.mvp.ErrorConsumer;
import core.mvp.LoadingTransformer;
import core.mvp.SuccessConsumer;

/**
 * Loads the share-gift activities (activityList) and the projects with red envelopes
 * (redbagActivityList). Sharing an activity asks the server first (checkActivity, status 1 when
 * it is open), sends it to a WeChat chat and then tells the server (shareActivity).
 */
public class ShareGiftPresenter extends BasePresenter {

    /**
     * The view is cast to Fragment for RxLife in every call, so any implementation of
     * ShareGiftView used here must be a Fragment or the cast throws.
     */
    public final ShareGiftView view;
    public final RedEnvelopeRemoteSource source;

    public ShareGiftPresenter(ShareGiftView view, RedEnvelopeRemoteSource source) {
        this.view = view;
        this.source = source;
    }

    @Override
    public void start() {
        // Activities and projects load in parallel with no ordering between them. Either may
        // arrive first, and a failure of one does not stop the other.
        source.listActivities()
                .compose(new LoadingTransformer<>(view))
                .as(RxLife.as((Fragment) view))
                .subscribe(new SuccessConsumer<ActivityList>(view) {
                    @Override
                    public void accept(ActivityList list) throws Exception {
                        super.accept(list);
                        // A response with null list data draws an empty activity section rather
                        // than failing in the view loop.
                        view.showActivities(list.getListData() == null ? new ArrayList<>() : list.getListData());
                    }
                }, new ErrorConsumer(view));
        source.listActivityProjects()
                .compose(new LoadingTransformer<>(view))
                .as(RxLife.as((Fragment) view))
                .subscribe(new SuccessConsumer<ListDataWrapper>(view) {
                    @Override
                    public void accept(ListDataWrapper list) throws Exception {
                        super.accept(list);
                        // The same null guard applies to the project list.
                        view.showGiftProjects(list.getListData() == null ? new ArrayList<>() : list.getListData());
                    }
                }, new ErrorConsumer(view));
    }

    public void share(ActivityList.Activity activity) {
        source.checkActivity(activity.getId())
                .compose(new LoadingTransformer<>(view, false))
                .as(RxLife.as((Fragment) view))
                .subscribe(new SuccessConsumer<ApiResult2>(view) {
                    @Override
                    public void accept(ApiResult2 result) throws Exception {
                        super.accept(result);
                        // Any status except 1 shows the server's message and stops. For example,
                        // status 0 shows the toast, and neither the WeChat share nor recordShare
                        // runs.
                        if (result.getStatus() != 1) {
                            view.showToast(result.getMessage());
                            return;
                        }
                        // Only the activity's title goes into the share. The link is the
                        // launcher's fallback URL, and the other two arguments are null.
                        PayLauncher.shareWebToFriend(activity.getTitle(), null, PayLauncher.FALLBACK_URL, null);
                        // The record is sent as soon as the share call returns. The shown code
                        // does not wait for any result from WeChat.
                        recordShare(activity);
                    }
                }, new ErrorConsumer(view));
    }

    private void recordShare(ActivityList.Activity activity) {
        source.shareActivity(activity.getId())
                .compose(new LoadingTransformer<>(view, false))
                .as(RxLife.as((Fragment) view))
                .subscribe(new SuccessConsumer<ApiResult2>(view) {
                    @Override
                    public void accept(ApiResult2 result) throws Exception {
                        super.accept(result);
                        // The server's message is toasted whatever the status of the record call.
                        view.showToast(result.getMessage());
                    }
                }, new ErrorConsumer(view));
    }
}
