/*
 * Turns the deal form's load and save into repository calls and feeds the answers back to the
 * view. load picks its source by isChange. save either sends a change alone, or first uploads the
 * photo and then chains the deal save on the returned URL. Both subscriptions cast the view to a
 * Fragment for RxLife, so the view must be a Fragment.
 */
package com.estate.business.city.view.makeabargain;

import android.text.TextUtils;

import androidx.fragment.app.Fragment;

import app.model.ApiMessage;
import app.model.ImageItem;
import app.model.TradeInfo;
import app.trade.detail.data.DealRepository;

import com.rxjava.rxlife.RxLife;

import core.mvp.BasePresenter;
import core.mvp.ErrorConsumer;
import core.mvp.LoadingTransformer;
import core.mvp.SuccessConsumer;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

/**
 * The deal of one report. A new deal is filled from what findTrade holds (the earnest money) and
 * saved by tradeSave, or by earnestMoneySave for the "dallot" entry; a change is filled from
 * findAdjustApply and saved by adjustApplySave. The contract photo goes up through batchUpload.
 */
public class MakeABargainPresenter extends BasePresenter {

    public final MakeABargainView view;
    public final DealRepository repository;

    public MakeABargainPresenter(MakeABargainView view, DealRepository repository) {
        this.view = view;
        this.repository = repository;
    }

    /**
     * A change reads the adjust request and a new deal reads the trade record, both by
     * preparationId; on failure ErrorConsumer handles it and showTrade is not called.
     */
    public void load(boolean isChange, String preparationId) {
        (isChange ? repository.findAdjustApply(preparationId) : repository.findTrade(preparationId))
                .compose(new LoadingTransformer<>(view))
                .as(RxLife.as((Fragment) view))
                .subscribe(new SuccessConsumer<TradeInfo>(view) {
                    @Override
                    public void accept(TradeInfo trade) throws Exception {
                        super.accept(trade);
                        view.showTrade(trade);
                    }
                }, new ErrorConsumer(view));
    }

    /** photo is the local path of the contract picture, or null when none was taken. */
    public void save(boolean isChange, String identity, Map<String, String> params, String photo) {
        Observable<ApiMessage> request;
        if (isChange) {
            // A change sends only the form fields, and no picture is uploaded.
            request = repository.saveAdjustApply(params);
        } else {
            // With no photo the chain still runs with an empty URL, so the save is not skipped; an
            // upload failure ends the chain in ErrorConsumer and nothing is saved.
            Observable<String> image = TextUtils.isEmpty(photo) ? Observable.just("")
                    : repository.uploadPicture(photo, "trade").map(MakeABargainPresenter::firstUrl);
            // Example: identity "dallot" with no photo gives saveEarnestMoney(params, ""); any
            // other identity, null included, gives saveTrade.
            request = image.flatMap(url -> "dallot".equals(identity)
                    ? repository.saveEarnestMoney(params, url) : repository.saveTrade(params, url));
        }
        request.compose(new LoadingTransformer<>(view, false))
                .as(RxLife.as((Fragment) view))
                .subscribe(new SuccessConsumer<ApiMessage>(view) {
                    @Override
                    public void accept(ApiMessage message) throws Exception {
                        super.accept(message);
                        view.showSaved(message.getMessage());
                    }
                }, new ErrorConsumer(view));
    }

    /**
     * Only the first uploaded image's URL is kept; an empty list gives "", the same as no photo.
     */
    static String firstUrl(List<ImageItem> images) {
        return images.isEmpty() ? "" : images.get(0).getUrl();
    }
}
