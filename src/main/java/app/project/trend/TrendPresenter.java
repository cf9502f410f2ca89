/*
 * Fetches a project's trend data from the source and passes the result to the view. The request is
 * composed with a LoadingTransformer for the view and tied to the view's lifecycle. Its errors go
 * to an ErrorConsumer for the same view.
 */
package app.project.trend;

import androidx.fragment.app.Fragment;

import app.model.HouseTrendResponse;
import app.team.detail.source.TeamDetailSource;
import com.rxjava.rxlife.RxLife;
import core.mvp.BasePresenter;
import core.mvp.ErrorConsumer;
import core.mvp.LoadingTransformer;
import core.mvp.SuccessConsumer;

/**
 * Loads the project's price trend (commonSelect/projectHousesTrendList); the source takes the
 * project id.
 */
public class TrendPresenter extends BasePresenter {

    public final TrendView view;
    public final TeamDetailSource source;

    public TrendPresenter(TrendView view, TeamDetailSource source) {
        this.view = view;
        this.source = source;
    }

    public void load(String projectId) {
        source.fetchDetail(projectId)
                .compose(new LoadingTransformer<>(view))
                .as(RxLife.as((Fragment) view))
                .subscribe(new SuccessConsumer<HouseTrendResponse>(view) {
                    @Override
                    public void accept(HouseTrendResponse response) throws Exception {
                        super.accept(response);
                        // A reply without a trend result leaves the screen as it was.
                        if (response.getHouseTrendResult() != null) {
                            view.showTrend(response.getHouseTrendResult());
                        }
                    }
                }, new ErrorConsumer(view));
    }
}
