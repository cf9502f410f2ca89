/*
 * Fetches the helper's classes for the logged-in user and hands them to
 * MomentsHelperFragment.showClasses. RxLife ties the request to the fragment's lifecycle, and
 * failures go to an ErrorConsumer on the same view.
 */
package com.estate.business.city.view.momentshelper;

import com.rxjava.rxlife.RxLife;

import java.util.List;

import account.service.AccountManager;
import app.model.ClassSchedule;
import app.network.ApiClient;
import core.mvp.BasePresenter;
import core.mvp.ErrorConsumer;
import core.mvp.LoadingTransformer;
import core.mvp.SuccessConsumer;
import core.net.ResponseMapper;

/**
 * Loads every class of the moments helper with its posts; no classType narrows the list.
 */
public class MomentsHelperPresenter extends BasePresenter {

    public final MomentsHelperFragment view;

    public MomentsHelperPresenter(MomentsHelperFragment view) {
        this.view = view;
    }

    @Override
    public void load() {
        // The user id is read when load runs, so the request is for whoever is logged in at that
        // moment.
        String userId = AccountManager.getInstance().getAccount().getUserId();
        ApiClient.INSTANCE.getApi().listFriendsAssistants(userId, null)
                .map(new ResponseMapper<>())
                .compose(new LoadingTransformer<>(view))
                .as(RxLife.as(view))
                .subscribe(new SuccessConsumer<List<ClassSchedule>>(view) {
                    @Override
                    public void accept(List<ClassSchedule> classes) throws Exception {
                        super.accept(classes);
                        // Calls back into the fragment, which rebuilds its tabs from this list.
                        view.showClasses(classes);
                    }
                }, new ErrorConsumer(view));
    }
}
