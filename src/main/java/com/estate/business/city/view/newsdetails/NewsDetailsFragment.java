/*
 * Shows one news article whose id arrives in the arguments as "id". onCreateView binds the four
 * views and asks NewsDetailsPresenter to load the article. The presenter calls showArticle with
 * the result, which fills those views. The views must be bound before the load starts, because
 * showArticle writes to them.
 */
package com.estate.business.city.view.newsdetails;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.facebook.drawee.view.SimpleDraweeView;

import app.R;
import app.model.Article;
import base.ui.BaseFragment;

/**
 * 资讯详情: one news article (commonSelect/newsDetails), opened from the home banner and the project
 * lists with the article's id.
 */
public class NewsDetailsFragment extends BaseFragment {

    public TextView titleText;
    public TextView dateText;
    public TextView contentText;
    public SimpleDraweeView imageView;

    public static NewsDetailsFragment newInstance(String id) {
        Bundle args = new Bundle();
        args.putString("id", id);
        NewsDetailsFragment fragment = new NewsDetailsFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.home_fragment_news_details, container, false);
        getActivity().setTitle(R.string.home_news_title);
        titleText = view.findViewById(R.id.news_title);
        dateText = view.findViewById(R.id.news_date);
        contentText = view.findViewById(R.id.news_content);
        imageView = view.findViewById(R.id.news_image);
        // Needs "id" in the arguments, as newInstance puts it there.
        new NewsDetailsPresenter(this).load(getArguments().getString("id"));
        return view;
    }

    public void showArticle(Article article) {
        titleText.setText(article.getTitle());
        dateText.setText(article.getUpdateDate());
        contentText.setText(article.getContent());
        // A null or empty image URL hides the picture; any other value shows it.
        imageView.setVisibility(article.getImageUrl() == null || article.getImageUrl().isEmpty() ? View.GONE : View.VISIBLE);
        imageView.setImageURI(article.getImageUrl());
    }
}
