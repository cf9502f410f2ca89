/*
 * Pages the owner's projects from a SpecialSource and routes a tapped row according to selectMode.
 * fetchData requests the current page and page size and passes a successful response to
 * onDataLoaded. Failures go through ErrorConsumer and then to onLoadFailed. onItemClick reads the
 * row from the inherited items and calls back into the ProjectOwnerView.
 */
package app.modules.business.city.view.owner;

import androidx.fragment.app.Fragment;

import app.model.ApiResponse;
import app.model.SpecialItem;
import app.modules.business.city.view.owner.data.SpecialSource;

import com.rxjava.rxlife.RxLife;

import core.mvp.ErrorConsumer;
import core.mvp.LoadingTransformer;
import core.mvp.SuccessConsumer;
import core.mvp.list.BaseListPresenter;
import core.mvp.list.PresenterContract;

/**
 * Pages through the user's projects; a tapped one is picked (returned to the caller) in pick
 * mode, otherwise its owner details open.
 */
public class ProjectOwnerPresenter extends BaseListPresenter<SpecialItem> implements PresenterContract<SpecialItem> {

    /**
     * Typed as the SpecialSource interface, so any implementation can be passed in through the
     * constructor.
     */
    public final SpecialSource source;
    public final boolean selectMode;

    public ProjectOwnerPresenter(ProjectOwnerView view, SpecialSource source, boolean selectMode) {
        super(view);
        this.source = source;
        this.selectMode = selectMode;
    }

    @Override
    public void fetchData() {
        // RxLife.as receives the view cast to Fragment, so the ProjectOwnerView must also be a
        // Fragment.
        source.fetchProjects(page, getPageSize())
                .compose(new LoadingTransformer<>())
                .as(RxLife.as((Fragment) view))
                .subscribe(new SuccessConsumer<ApiResponse<SpecialItem>>(view) {
                    @Override
                    public void accept(ApiResponse<SpecialItem> response) throws Exception {
                        super.accept(response);
                        onDataLoaded(response);
                    }
                }, new ErrorConsumer(view) {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        super.accept(throwable);
                        onLoadFailed();
                    }
                });
    }

    public void onItemClick(int position) {
        // position must be a valid index into items; it is the adapter position of the tapped row
        // that the fragment passes in.
        SpecialItem item = items.get(position);
        // In pick mode the id and name both go back to the caller; otherwise only the id is needed
        // to open the details.
        if (selectMode) {
            ((ProjectOwnerView) view).finishWithProject(item.getProjectId(), item.getProjectName());
        } else {
            ((ProjectOwnerView) view).openOwnerDetails(item.getProjectId());
        }
    }
}
