/*
 * Calls the offers and coupon endpoints for SpecialOffersFragment, reading the user id from the
 * signed-in account each time. load sends the list to showCoupons, and take shows the result's
 * message and then calls load again. Both requests are bound to the fragment's lifecycle with
 * RxLife and go through the shared success and error consumers.
 */
package app.modules.business.city.view.specialoffers;

import com.rxjava.rxlife.RxLife;

import account.service.AccountManager;
import app.model.CouponResponse;
import app.model.CouponResult;
import app.model.PreferentialAct;
import app.network.ApiClient;
import app.service.CityManager;
import core.mvp.BasePresenter;
import core.mvp.ErrorConsumer;
import core.mvp.LoadingTransformer;
import core.mvp.SuccessConsumer;
import core.net.ResponseMapper;

/**
 * Lists the offers of the current city and takes a coupon; the list reloads after taking one, so
 * the row shows it taken and what is left.
 */
public class SpecialOffersPresenter extends BasePresenter {

    public final SpecialOffersFragment view;

    public SpecialOffersPresenter(SpecialOffersFragment view) {
        this.view = view;
    }

    private static String userId() {
        return AccountManager.getInstance().getAccount().getUserId();
    }

    @Override
    public void load() {
        // The current city's company decides whose offers are listed; the third argument is sent
        // as null.
        ApiClient.INSTANCE.getApi().listPreferentialActs(userId(), CityManager.getInstance().getCurrentCity().getCityCompany(), null)
                .map(new ResponseMapper<>())
                .compose(new LoadingTransformer<>(view))
                .as(RxLife.as(view))
                .subscribe(new SuccessConsumer<PreferentialAct>(view) {
                    @Override
                    public void accept(PreferentialAct act) throws Exception {
                        super.accept(act);
                        view.showCoupons(act.getListData());
                    }
                }, new ErrorConsumer(view));
    }

    /** The coupon's id goes as projectId, the parameter addCoupon has for the item taken. */
    public void take(CouponResponse.Coupon coupon) {
        // The coupon's type is sent as the row holds it, next to its id.
        ApiClient.INSTANCE.getApi().addCoupon(userId(), coupon.getId(), coupon.getType())
                .map(new ResponseMapper<>())
                .compose(new LoadingTransformer<>(view, false))
                .as(RxLife.as(view))
                .subscribe(new SuccessConsumer<CouponResult>(view) {
                    @Override
                    public void accept(CouponResult result) throws Exception {
                        super.accept(result);
                        view.showToast(result.getMessage());
                        // Reloading redraws every row, so the taken coupon's button and the
                        // remaining count update together. On failure no reload happens.
                        load();
                    }
                }, new ErrorConsumer(view));
    }
}
