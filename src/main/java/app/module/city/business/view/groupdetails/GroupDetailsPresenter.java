/*
 * Fetches one travel plan by the id given at construction and hands it to the view through
 * showPlan. start() is the only entry point, so the id must be set when the presenter is built.
 * The view must also be a Fragment, because the subscription is bound to that fragment's lifecycle
 * through RxLife.
 */
package app.module.city.business.view.groupdetails;

import androidx.fragment.app.Fragment;

import app.model.TravelPlan;
import app.project.group.data.GroupRemoteSource;

import core.mvp.BasePresenter;
import core.mvp.ErrorConsumer;
import core.mvp.LoadingTransformer;
import core.mvp.SuccessConsumer;

import com.rxjava.rxlife.RxLife;

/**
 * Loads one route plan (commonSelect/routePlanningDetail) by the id its row in the project's route
 * plans carried.
 */
public class GroupDetailsPresenter extends BasePresenter {

    public final GroupDetailsView view;
    public final GroupRemoteSource repository;
    public final String id;

    public GroupDetailsPresenter(GroupDetailsView view, GroupRemoteSource repository, String id) {
        this.view = view;
        this.repository = repository;
        this.id = id;
    }

    @Override
    public void start() {
        super.start();
        // The base start() runs first, and the cast to Fragment below throws if the view is not
        // one.
        repository.fetchPlanDetail(id)
                .compose(new LoadingTransformer<>(view))
                .as(RxLife.as((Fragment) view))
                .subscribe(new SuccessConsumer<TravelPlan>(view) {
                    @Override
                    public void accept(TravelPlan plan) throws Exception {
                        super.accept(plan);
                        view.showPlan(plan);
                    }
                }, new ErrorConsumer(view));
    }
}
