/*
 * load sends a single request per call, wrapped in the view's loading indicator and tied to the
 * fragment's lifecycle, and passes the resulting list to showPeriods; errors go to ErrorConsumer.
 * Each call starts a new request, so calling it again reloads instead of merging.
 */
package app.module.city.business.view.commissionchoose;

import androidx.fragment.app.Fragment;

import app.commission.api.CommissionService;
import app.model.CommissionConfig;

import core.mvp.BasePresenter;
import core.mvp.ErrorConsumer;
import core.mvp.LoadingTransformer;
import core.mvp.SuccessConsumer;

import com.rxjava.rxlife.RxLife;

import java.util.List;

/**
 * Loads the commission periods of the project for the agent at the date.
 */
public class CommissionChoosePresenter extends BasePresenter {

    public final CommissionChooseView view;
    public final CommissionService service;

    public CommissionChoosePresenter(CommissionChooseView view, CommissionService service) {
        this.view = view;
        this.service = service;
    }

    public void load(String projectId, String currentDate, String agentId) {
        // The service takes the agent id first, then the project and the date, which differs from
        // the order of load's own parameters.
        service.loadTimeRanges(agentId, projectId, currentDate)
                .compose(new LoadingTransformer<>(view))
                .as(RxLife.as((Fragment) view))
                .subscribe(new SuccessConsumer<List<CommissionConfig>>(view) {
                    @Override
                    public void accept(List<CommissionConfig> periods) throws Exception {
                        super.accept(periods);
                        view.showPeriods(periods);
                    }
                }, new ErrorConsumer(view));
    }
}
