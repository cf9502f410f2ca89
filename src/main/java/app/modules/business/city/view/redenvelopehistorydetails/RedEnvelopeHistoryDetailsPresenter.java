/*
 * Loads a received red envelope by its id and shows it, and completes its task on request. On
 * success, complete calls start again, so the view receives a fresh envelope whose state and
 * button follow the server.
 */
package app.modules.business.city.view.redenvelopehistorydetails;

import androidx.fragment.app.Fragment;

import com.rxjava.rxlife.RxLife;

import app.model.ApiResult2;
import app.model.RedbagInfo;
import app.partner.fetch.InfoFetcher;
import app.redenvelope.data.RedEnvelopeRemoteSource;
import core.mvp.BasePresenter;
import core.mvp.ErrorConsumer;
import core.mvp.LoadingTransformer;
import core.mvp.SuccessConsumer;

/**
 * Loads one received red envelope by its redbagUseId (redbagReceiveDetail, through InfoFetcher)
 * and completes its activity (completeRedbagActivity), after which it loads it again.
 */
public class RedEnvelopeHistoryDetailsPresenter extends BasePresenter {

    public final RedEnvelopeHistoryDetailsView view;
    public final InfoFetcher fetcher;
    public final RedEnvelopeRemoteSource source;
    public final String redEnvelopeId;

    public RedEnvelopeHistoryDetailsPresenter(RedEnvelopeHistoryDetailsView view, InfoFetcher fetcher,
                                              RedEnvelopeRemoteSource source, String redEnvelopeId) {
        this.view = view;
        this.fetcher = fetcher;
        this.source = source;
        this.redEnvelopeId = redEnvelopeId;
    }

    @Override
    public void start() {
        // Each call issues a new fetch; complete relies on this to refresh the screen.
        fetcher.fetch(redEnvelopeId)
                .compose(new LoadingTransformer<>(view))
                .as(RxLife.as((Fragment) view))
                .subscribe(new SuccessConsumer<RedbagInfo>(view) {
                    @Override
                    public void accept(RedbagInfo info) throws Exception {
                        super.accept(info);
                        view.showEnvelope(info);
                    }
                }, new ErrorConsumer(view));
    }

    public void complete() {
        // This request passes false to LoadingTransformer in addition to the view, unlike the load
        // in start.
        source.complete(redEnvelopeId)
                .compose(new LoadingTransformer<>(view, false))
                .as(RxLife.as((Fragment) view))
                .subscribe(new SuccessConsumer<ApiResult2>(view) {
                    @Override
                    public void accept(ApiResult2 result) throws Exception {
                        super.accept(result);
                        // The server's message shows first, and the reload then repaints the
                        // screen; on failure ErrorConsumer handles it and nothing is reloaded.
                        view.showToast(result.getMessage());
                        start();
                    }
                }, new ErrorConsumer(view));
    }
}
