/*
 * Runs the upgrade check on the IO scheduler and drives the view from its results. Each received
 * UpgradeInfo triggers startUpgrade, and the subscriber then calls exitUpgrade. An error is
 * replaced by a blank UpgradeInfo, so exitUpgrade still runs without startUpgrade. RxLife ties the
 * subscription to the view's lifecycle, which requires the view to be a Fragment.
 */
package app.upgrade.ui;

import androidx.fragment.app.Fragment;

import app.res.upgrade.UpgradeInfo;
import app.upgrade.model.UpgradeAccountSource;

import core.mvp.BasePresenter;
import core.mvp.ErrorConsumer;
import core.mvp.SuccessConsumer;
import com.rxjava.rxlife.RxLife;

import io.reactivex.Observable;

public class UpgradePresenter extends BasePresenter implements UpgradeObserver {
    public final UpgradeView view;

    public final UpgradeAccountSource model;

    public UpgradePresenter(UpgradeView view, UpgradeAccountSource model) {
        this.view = view;
        this.model = model;
    }

    @Override
    public void start() {

        super.start();

        model.getAccountInfo()
                .doOnNext(view::startUpgrade)
                // 不能为空不然后面没发射
                .onErrorResumeNext((Throwable throwable) -> Observable.just(new UpgradeInfo()))
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .as(RxLife.as((Fragment) view))
                .subscribe(new SuccessConsumer<UpgradeInfo>() {

                    @Override
                    public void accept(UpgradeInfo data) throws Exception {
                        super.accept(data);

                        view.exitUpgrade();
                    }
                }, new ErrorConsumer());
    }
}
