/*
 * Fetches the ranking once on start, wraps the call in the view's loading indicator, ties the
 * subscription to the fragment's lifecycle and hands the list to the view; errors go to
 * ErrorConsumer. The view must be a Fragment, since it is cast to one for RxLife.
 */
package app.module.city.business.view.brokerranking;

import androidx.fragment.app.Fragment;

import app.model.RankedPerson;
import app.store.data.ItemSource;

import core.mvp.BasePresenter;
import core.mvp.ErrorConsumer;
import core.mvp.LoadingTransformer;
import core.mvp.SuccessConsumer;

import com.rxjava.rxlife.RxLife;

import java.util.HashMap;
import java.util.List;

/**
 * Loads the ranking of the signed-in user's team; the source adds the user as the agent.
 */
public class BrokerRankingPresenter extends BasePresenter {

    public final BrokerRankingView view;
    public final ItemSource source;

    public BrokerRankingPresenter(BrokerRankingView view, ItemSource source) {
        this.view = view;
        this.source = source;
    }

    @Override
    public void start() {
        super.start();
        // An empty parameter map is passed, so the request carries no filters of its own.
        source.fetchItems(new HashMap<>())
                .compose(new LoadingTransformer<>(view))
                .as(RxLife.as((Fragment) view))
                .subscribe(new SuccessConsumer<List<RankedPerson>>(view) {
                    @Override
                    public void accept(List<RankedPerson> people) throws Exception {
                        // Lets the base consumer do its own success handling before the list is
                        // shown.
                        super.accept(people);
                        view.showRanking(people);
                    }
                }, new ErrorConsumer(view));
    }
}
