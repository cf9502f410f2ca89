/*
 * Passes the view and repository straight to TradeDetailPresenter's constructor and adds nothing
 * of its own.
 */
package app.trade.detail;

import app.trade.detail.data.DealRepository;

/**
 * The presenter VisitDetailFragment creates; all behaviour is TradeDetailPresenter's.
 */
public class VisitDetailPresenterImpl extends TradeDetailPresenter {

    public VisitDetailPresenterImpl(VisitDetailView view, DealRepository repository) {
        super(view, repository);
    }
}
