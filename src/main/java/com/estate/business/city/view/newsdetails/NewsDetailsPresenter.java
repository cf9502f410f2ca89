/*
 * Requests one article by id for the logged-in user in the current city and passes it to
 * NewsDetailsFragment.showArticle. RxLife ties the request to the fragment's lifecycle, and
 * failures go through an ErrorConsumer.
 */
package com.estate.business.city.view.newsdetails;

import com.rxjava.rxlife.RxLife;

import account.service.AccountManager;
import app.model.Article;
import app.network.ApiClient;
import app.service.CityManager;
import core.mvp.BasePresenter;
import core.mvp.ErrorConsumer;
import core.mvp.LoadingTransformer;
import core.mvp.SuccessConsumer;
import core.net.ResponseMapper;

/**
 * Loads the article of the news details screen.
 */
public class NewsDetailsPresenter extends BasePresenter {

    public final NewsDetailsFragment view;

    public NewsDetailsPresenter(NewsDetailsFragment view) {
        this.view = view;
    }

    public void load(String id) {
        String userId = AccountManager.getInstance().getAccount().getUserId();
        // The user id and city id are read when load is called, so a city changed afterwards does
        // not affect a request already sent.
        ApiClient.INSTANCE.getApi().getNewsDetails(userId, CityManager.getInstance().getCurrentCity().getId(), id)
                .map(new ResponseMapper<>())
                .compose(new LoadingTransformer<>(view))
                .as(RxLife.as(view))
                .subscribe(new SuccessConsumer<Article>(view) {
                    @Override
                    public void accept(Article article) throws Exception {
                        super.accept(article);
                        view.showArticle(article);
                    }
                }, new ErrorConsumer(view));
    }
}
