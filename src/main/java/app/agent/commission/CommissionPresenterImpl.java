/*
 * Loads and saves commission ratios for one agent on behalf of a CommissionView. setupPage stores
 * the agent id and sets the title, and subscribe fetches the ratio list. saveRatio sends a new
 * value and, on success, shows the server message and calls subscribe again to reload. Each
 * request runs through LoadingTransformer for loading display and is bound to the view's lifecycle
 * through RxLife, which needs the view to be a Fragment. Failures go to ErrorConsumer.
 */
package app.agent.commission;

import androidx.fragment.app.Fragment;

import app.R;
import app.model.ApiStatus;
import app.model.CommissionRatio;
import app.visit.remote.VisitRemote;

import core.mvp.BasePresenter;
import core.mvp.ErrorConsumer;
import core.mvp.LoadingTransformer;
import core.mvp.SuccessConsumer;

import com.rxjava.rxlife.RxLife;

import java.util.List;

public class CommissionPresenterImpl extends BasePresenter implements CommissionPresenter {

    public final VisitRemote repository;
    public final CommissionView view;
    /**
     * Stays null until setupPage runs, so subscribe must be called after it.
     */
    public String currentAgentId;

    public CommissionPresenterImpl(CommissionView view, VisitRemote repository) {
        this.view = view;
        this.repository = repository;
    }

    @Override
    public void setupPage(String agentId, String type) {
        this.currentAgentId = agentId;

        // For example, type "1" gives visit_direct_title and "2" gives visit_team_title. A null
        // type throws NullPointerException in the string switch.
        int res = 0;
        switch (type) {
            case "1":
                res = R.string.visit_direct_title;
                break;
            case "2":
                res = R.string.visit_team_title;
                break;
        }

        view.setTitle(res);
    }

    @Override
    public void saveRatio(String id, String price) {
        // The price is the unparsed text typed in the dialog.
        repository.loadDetail(id, price)
                .compose(new LoadingTransformer<>(view))
                .as(RxLife.as((Fragment) view))
                .subscribe(new SuccessConsumer<ApiStatus>(view) {
                    @Override
                    public void accept(ApiStatus apiStatus) throws Exception {
                        super.accept(apiStatus);
                        view.showToast(apiStatus.getMessage());
                        // Reloads the full list so the edited row shows the saved ratio.
                        CommissionPresenterImpl.this.subscribe();
                    }
                }, new ErrorConsumer(view));
    }

    @Override
    public void subscribe() {
        super.subscribe();
        repository.loadPreparations(currentAgentId)
                .compose(new LoadingTransformer<>(view))
                .as(RxLife.as((Fragment) view))
                .subscribe(new SuccessConsumer<List<CommissionRatio>>(view) {
                    @Override
                    public void accept(List<CommissionRatio> commissions) throws Exception {
                        super.accept(commissions);
                        view.showRatios(commissions);
                    }
                }, new ErrorConsumer(view));
    }
}
