/*
 * Talks to the API for one post. load reads its detail and comments, while like and comment both
 * go through send with a type code. housesDynamic is fixed at construction and picks the project
 * news or circle endpoints for every call. A successful load calls showDetail, and a successful
 * send calls onCommented, which reloads.
 */
package com.estate.business.city.view.momentscomment;

import android.text.TextUtils;

import com.rxjava.rxlife.RxLife;

import account.service.AccountManager;
import app.R;
import common.http.BaseResponse;
import app.model.DetailInfo;
import app.model.LikeInfo;
import app.network.ApiClient;
import core.mvp.BasePresenter;
import core.mvp.ErrorConsumer;
import core.mvp.LoadingTransformer;
import core.mvp.SuccessConsumer;
import core.net.ResponseMapper;
import io.reactivex.Observable;

/**
 * Loads the post and its comments from the detail endpoint of its feed, and sends a like
 * (type "1") or a comment (type "2") through the feed's comment/like endpoint.
 */
public class MomentsCommentPresenter extends BasePresenter {

    /**
     * Action codes sent as the type of the like/comment request.
     */
    public static final String LIKE = "1";
    public static final String COMMENT = "2";

    public final MomentsCommentFragment view;
    public final String id;
    public final boolean housesDynamic;

    public MomentsCommentPresenter(MomentsCommentFragment view, String id, boolean housesDynamic) {
        this.view = view;
        this.id = id;
        this.housesDynamic = housesDynamic;
    }

    private static String userId() {
        return AccountManager.getInstance().getAccount().getUserId();
    }

    /**
     * The view is a Fragment here, so RxLife needs no cast; on failure ErrorConsumer handles it
     * and the shown detail is left as it was.
     */
    @Override
    public void load() {
        (housesDynamic ? ApiClient.INSTANCE.getApi().getHousesDynamicDetails(userId(), id)
                : ApiClient.INSTANCE.getApi().getEconomicCircleDetails(userId(), id))
                .map(new ResponseMapper<>())
                .compose(new LoadingTransformer<>(view))
                .as(RxLife.as(view))
                .subscribe(new SuccessConsumer<DetailInfo>(view) {
                    @Override
                    public void accept(DetailInfo detail) throws Exception {
                        super.accept(detail);
                        view.showDetail(detail);
                    }
                }, new ErrorConsumer(view));
    }

    public void like() {
        // A like carries no comment text.
        send(LIKE, null);
    }

    /** An empty comment is refused here and nothing is sent. */
    public void comment(String text) {
        if (TextUtils.isEmpty(text)) {
            view.showToastById(R.string.home_comment_empty);
            return;
        }
        send(COMMENT, text);
    }

    private void send(String type, String comment) {
        // Example: a like on a project news post calls likeHousesDynamicComment(userId, id, "1",
        // null).
        Observable<BaseResponse<LikeInfo>> request = housesDynamic
                ? ApiClient.INSTANCE.getApi().likeHousesDynamicComment(userId(), id, type, comment)
                : ApiClient.INSTANCE.getApi().likeEconomicCircleComment(userId(), id, type, comment);
        // The returned LikeInfo is not read; the reload after onCommented shows the new state.
        request.map(new ResponseMapper<>())
                .compose(new LoadingTransformer<>(view, false))
                .as(RxLife.as(view))
                .subscribe(new SuccessConsumer<LikeInfo>(view) {
                    @Override
                    public void accept(LikeInfo result) throws Exception {
                        super.accept(result);
                        view.onCommented();
                    }
                }, new ErrorConsumer(view));
    }
}
