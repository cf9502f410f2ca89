/*
 * Loads the related company with one request that shows loading and is tied to the fragment's
 * lifecycle. The result, typed ManageDetails, goes straight to showCompany. Errors go to
 * ErrorConsumer, and then showCompany is not called.
 */
package app.modules.business.city.view.relevancecompany;

import androidx.fragment.app.Fragment;

import account.model.ManageDetails;
import app.partner.service.PartnerService;

import core.mvp.BasePresenter;
import core.mvp.ErrorConsumer;
import core.mvp.LoadingTransformer;
import core.mvp.SuccessConsumer;

import com.rxjava.rxlife.RxLife;

/**
 * Loads the company related to the signed-in user's type.
 */
public class RelevanceCompanyPresenter extends BasePresenter {

    public final RelevanceCompanyView view;
    public final PartnerService service;

    public RelevanceCompanyPresenter(RelevanceCompanyView view, PartnerService service) {
        this.view = view;
        this.service = service;
    }

    @Override
    public void start() {
        // BasePresenter's start runs before the request is issued.
        super.start();
        // The request takes no arguments, so its result depends only on what the service itself
        // resolves.
        service.queryPartnerTypes()
                .compose(new LoadingTransformer<>(view))
                .as(RxLife.as((Fragment) view))
                .subscribe(new SuccessConsumer<ManageDetails>(view) {
                    @Override
                    public void accept(ManageDetails details) throws Exception {
                        super.accept(details);
                        view.showCompany(details);
                    }
                }, new ErrorConsumer(view));
    }
}
