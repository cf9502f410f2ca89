/*
 * Requests the clock-in records once on start, behind the view's loading indicator and bound to
 * the fragment's lifecycle, and passes the response's list to the view; failures go to
 * ErrorConsumer. The view must be a Fragment because of the RxLife cast.
 */
package app.module.city.business.view.clockinlist;

import androidx.fragment.app.Fragment;

import app.estate.agent.main.model.ClockInRecord;
import app.model.ApiResponse;
import app.project.data.clockin.ClockInApi;

import core.mvp.BasePresenter;
import core.mvp.ErrorConsumer;
import core.mvp.LoadingTransformer;
import core.mvp.SuccessConsumer;

import com.rxjava.rxlife.RxLife;

/**
 * The user's clock-in records at every store: the store clock-in records without a store id.
 */
public class ClockInListPresenter extends BasePresenter {

    public final ClockInListView view;
    public final ClockInApi repository;

    public ClockInListPresenter(ClockInListView view, ClockInApi repository) {
        this.view = view;
        this.repository = repository;
    }

    @Override
    public void start() {
        super.start();
        repository.getClockInRecords("")
                .compose(new LoadingTransformer<>(view))
                .as(RxLife.as((Fragment) view))
                .subscribe(new SuccessConsumer<ApiResponse<ClockInRecord>>(view) {
                    @Override
                    public void accept(ApiResponse<ClockInRecord> response) throws Exception {
                        super.accept(response);
                        // Only the list part of the ApiResponse reaches the view; its other fields
                        // are not read here.
                        view.showRecords(response.getList());
                    }
                }, new ErrorConsumer(view));
    }
}
