/*
 * Loads the payment methods for the one-key deal form and submits the filled form, reporting back
 * through OneKeyMakeBargainView. Both requests cast the view to a Fragment so RxLife can bind them
 * to its lifecycle; if the view is not a Fragment, a ClassCastException is thrown. start must run
 * after the view's picker exists, because its result goes straight to showPaymentMethods. submit
 * may run any number of times.
 */
package com.estate.business.city.view.onekeymakebargain;

import androidx.fragment.app.Fragment;

import app.model.ApiMessage;
import app.model.SmartOption;
import app.project.remote.RemoteApi;

import com.rxjava.rxlife.RxLife;

import core.mvp.BasePresenter;
import core.mvp.ErrorConsumer;
import core.mvp.LoadingTransformer;
import core.mvp.SuccessConsumer;

import java.util.HashMap;
import java.util.List;

/**
 * The agent's deal in one step (specialUpdate/oneKeyTrade), with the payment methods of the
 * dictionary (commonSelect/getDictList, type "payment").
 */
public class OneKeyMakeBargainPresenter extends BasePresenter {

    public final OneKeyMakeBargainView view;
    public final RemoteApi remote;

    public OneKeyMakeBargainPresenter(OneKeyMakeBargainView view, RemoteApi remote) {
        this.view = view;
        this.remote = remote;
    }

    @Override
    public void start() {
        remote.fetchItems("payment")
                .compose(new LoadingTransformer<>())
                .as(RxLife.as((Fragment) view))
                .subscribe(new SuccessConsumer<List<SmartOption>>(view) {
                    @Override
                    public void accept(List<SmartOption> options) throws Exception {
                        super.accept(options);
                        // Replaces the picker's options with this list. The fragment iterates the
                        // list, so it must not be null.
                        view.showPaymentMethods(options);
                    }
                }, new ErrorConsumer(view));
    }

    public void submit(HashMap<String, String> params) {
        remote.submitForm(params)
                .compose(new LoadingTransformer<>(view, false))
                .as(RxLife.as((Fragment) view))
                .subscribe(new SuccessConsumer<ApiMessage>(view) {
                    @Override
                    public void accept(ApiMessage message) throws Exception {
                        super.accept(message);
                        // Hands the server's message to the view, which shows it in a toast and
                        // finishes the activity.
                        view.showSaved(message.getMessage());
                    }
                }, new ErrorConsumer(view));
    }
}
