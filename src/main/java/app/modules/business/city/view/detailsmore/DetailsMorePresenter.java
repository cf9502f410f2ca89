/*
 * Fetches one project's grouped facts from a RecordSource and hands them to the view. load sends
 * the request through the loading transformer and ties the subscription to the view's fragment
 * lifecycle. It then calls showGroups on success or lets ErrorConsumer report the failure.
 */
package app.modules.business.city.view.detailsmore;

import androidx.fragment.app.Fragment;

import app.model.KeyValueGroup;
import app.record.source.RecordSource;
import com.rxjava.rxlife.RxLife;
import core.mvp.BasePresenter;
import core.mvp.ErrorConsumer;
import core.mvp.LoadingTransformer;
import core.mvp.SuccessConsumer;

import java.util.List;

/**
 * Loads the project's more-information groups (commonSelect/projectMoreInfo) through the record
 * source.
 */
public class DetailsMorePresenter extends BasePresenter {

    public final DetailsMoreView view;
    public final RecordSource source;

    public DetailsMorePresenter(DetailsMoreView view, RecordSource source) {
        this.view = view;
        this.source = source;
    }

    public void load(String projectId) {
        // RxLife.as receives the view cast to Fragment, so only a DetailsMoreView that is also a
        // Fragment can be passed in; any other view makes the cast throw ClassCastException.
        source.loadRecords(projectId)
                .compose(new LoadingTransformer<>(view))
                .as(RxLife.as((Fragment) view))
                .subscribe(new SuccessConsumer<List<KeyValueGroup>>(view) {
                    @Override
                    public void accept(List<KeyValueGroup> groups) throws Exception {
                        super.accept(groups);
                        view.showGroups(groups);
                    }
                }, new ErrorConsumer(view));
    }
}
