package app.module.city.business.view.brokerranking;

import app.model.RankedPerson;

import core.mvp.OrderView;

import java.util.List;

/**
 * The single callback through which BrokerRankingPresenter delivers the loaded ranking to its
 * screen.
 */
public interface BrokerRankingView extends OrderView {

    /** The people in the server's order, the most deals first. */
    void showRanking(List<RankedPerson> people);
}
