/*
 * Loads the helper list of one red envelope in a single request when start runs. The response
 * passes through the loading transformer and is tied to the view's fragment lifecycle. On success
 * the list goes to showProjects, and showEmpty is also called when it has no rows; failures go to
 * ErrorConsumer.
 */
package app.modules.business.city.view.helplist;

import androidx.fragment.app.Fragment;

import com.rxjava.rxlife.RxLife;

import java.util.ArrayList;

import app.model.AssistListResponse;
import app.redenvelope.data.RedEnvelopeRemoteSource;
import core.mvp.BasePresenter;
import core.mvp.ErrorConsumer;
import core.mvp.LoadingTransformer;
import core.mvp.SuccessConsumer;
import core.mvp.list.BaseListView;

/**
 * Loads who helped with one red envelope (redbagAssistList); the endpoint does not page.
 */
public class RedEnvelopeHelpListPresenter extends BasePresenter {

    public final BaseListView<AssistListResponse.AssistItem> view;
    public final RedEnvelopeRemoteSource source;
    public final String redEnvelopeId;

    public RedEnvelopeHelpListPresenter(BaseListView<AssistListResponse.AssistItem> view,
                                        RedEnvelopeRemoteSource source, String redEnvelopeId) {
        this.view = view;
        this.source = source;
        this.redEnvelopeId = redEnvelopeId;
    }

    @Override
    public void start() {
        // RxLife.as receives the view cast to Fragment, so the BaseListView passed in must be a
        // Fragment.
        source.listAssists(redEnvelopeId)
                .compose(new LoadingTransformer<>(view))
                .as(RxLife.as((Fragment) view))
                .subscribe(new SuccessConsumer<AssistListResponse>(view) {
                    @Override
                    public void accept(AssistListResponse response) throws Exception {
                        super.accept(response);
                        // The list is null when the key is missing.
                        view.showProjects(response.getAssistList() == null
                                ? new ArrayList<>() : response.getAssistList());
                        // A null or empty list still reaches showProjects, as an empty list,
                        // before showEmpty puts the empty layout in place.
                        if (response.getAssistList() == null || response.getAssistList().isEmpty()) {
                            view.showEmpty();
                        }
                    }
                }, new ErrorConsumer(view));
    }
}
