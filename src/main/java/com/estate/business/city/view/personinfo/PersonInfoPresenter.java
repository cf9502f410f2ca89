/*
 * Sits between PersonInfoFragment and ProfileModel. loadAccount fetches the account and hands it
 * to showAccount. changeAvatar uploads the picture, updates the server and stores the result
 * locally, in that order, before calling showAvatar. Every failure goes to an ErrorConsumer on the
 * view.
 */
package com.estate.business.city.view.personinfo;

import androidx.fragment.app.Fragment;

import com.rxjava.rxlife.RxLife;

import java.util.Collections;

import account.model.Account;
import account.service.AccountManager;
import app.ui.mine.model.ProfileModel;

import core.mvp.BasePresenter;
import core.mvp.ErrorConsumer;
import core.mvp.LoadingTransformer;
import core.mvp.SuccessConsumer;

/**
 * Loads the account for the person info screen and changes its avatar. The view must be a
 * Fragment, whose lifecycle the requests are bound to.
 */
public class PersonInfoPresenter extends BasePresenter {

    public final PersonInfoView view;
    public final ProfileModel model;

    public PersonInfoPresenter(PersonInfoView view, ProfileModel model) {
        this.view = view;
        this.model = model;
    }

    /**
     * Called from the fragment's onResume, so it runs each time the screen comes back.
     */
    public void loadAccount() {
        model.fetchAccount()
                .compose(new LoadingTransformer<>())
                .as(RxLife.as((Fragment) view))
                .subscribe(new SuccessConsumer<Account>(view) {
                    @Override
                    public void accept(Account account) throws Exception {
                        super.accept(account);
                        view.showAccount(account);
                    }
                }, new ErrorConsumer(view));
    }

    /**
     * Uploads the picked picture, makes its URL the server's head photo and then the stored
     * account's, so that every screen reading the account shows it.
     */
    public void changeAvatar(String path) {
        // Read before the chain starts, so the local update goes to the user who was logged in
        // when the change began.
        String userId = AccountManager.getInstance().getAccount().getUserId();
        // Only the first uploaded item's URL is used. The upload must return at least one item, or
        // get(0) throws and the error reaches ErrorConsumer. For a picture uploaded to URL U,
        // updateHeadPhoto(U) succeeds, the chain emits U, the stored account's head becomes U, and
        // showAvatar(U) runs. If the upload or the server update fails, doOnNext never runs and
        // the stored account keeps its old head.
        model.uploadPictures("head", Collections.singletonList(path))
                .flatMap(items -> model.updateHeadPhoto(items.get(0).getUrl()).map(result -> items.get(0).getUrl()))
                .doOnNext(url -> AccountManager.getService().updateAccountHead(userId, url))
                .compose(new LoadingTransformer<>(view, false))
                .as(RxLife.as((Fragment) view))
                .subscribe(new SuccessConsumer<String>(view) {
                    @Override
                    public void accept(String url) throws Exception {
                        super.accept(url);
                        view.showAvatar(url);
                    }
                }, new ErrorConsumer(view));
    }
}
