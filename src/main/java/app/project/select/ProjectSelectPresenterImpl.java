/*
 * Loads projects for ProjectSelectFragment and decides what a click does. setup must run first: it
 * stores the select flag, maps the filter to a type code and builds the query map. onStart then
 * refreshes, and search adds a keyword before refreshing. Each load requests all projects in one
 * page, sets each card's gains flag from AppPreferences, and passes the response to showResult or
 * showError, tied to the fragment's lifecycle.
 */
package app.project.select;

import android.text.TextUtils;

import androidx.fragment.app.Fragment;

import app.model.ApiResponse;
import app.model.FeedCard;
import app.project.select.data.ProjectDataSource;
import app.storage.AppPreferences;

import core.mvp.ErrorConsumer;
import core.mvp.LoadingTransformer;
import core.mvp.SuccessConsumer;
import core.mvp.list.BaseListPresenter;

import java.util.HashMap;
import java.util.Map;

public class ProjectSelectPresenterImpl extends BaseListPresenter<FeedCard> implements ProjectSelectPresenter {

    public ProjectSelectPresenterImpl(ProjectSelectView view, ProjectDataSource dataSource) {
        super(view);
        this.dataSource = dataSource;
    }

    public ProjectSelectView getView() {
        return (ProjectSelectView) view;
    }

    @Override
    public void onStart() {
        super.onStart();
        refresh();
    }

    @Override
    public void loadProjects() {
        // The view is cast to Fragment for RxLife, so this presenter only works with a Fragment as
        // its view.
        dataSource.requestProjects(typeFilter, queryParams, page, getPageSize())
                .doOnNext(apiResponse -> {
                    // show or hide the gains on every card
                    for (FeedCard card : apiResponse.getList()) {
                        // The stored preference is inverted: when isHideGains is true, every card
                        // gets showGains false.
                        card.setShowGains(!AppPreferences.isHideGains());
                    }
                })
                .compose(new LoadingTransformer<ApiResponse<FeedCard>>())
                .as(com.rxjava.rxlife.RxLife.as((Fragment) view))
                .subscribe(new SuccessConsumer<ApiResponse<FeedCard>>(view) {
                    @Override
                    public void accept(ApiResponse<FeedCard> apiResponse) throws Exception {
                        super.accept(apiResponse);
                        showResult(apiResponse);
                    }
                }, new ErrorConsumer(view) {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        super.accept(throwable);
                        showError();
                    }
                });
    }

    @Override
    public void search(String keyword) {
        // Requires setup first, since the map is created there; a new keyword replaces the
        // previous one under the same key.
        queryParams.put("searchName", keyword);
        refresh();
    }

    @Override
    public void onItemClick(int position) {
        // The position indexes the loaded items list. Outside select mode a click opens the
        // details page; in select mode it returns the card.
        if (!selectMode) {
            getView().openProjectDetails(items.get(position).getId());
        } else {
            getView().finishWithProject(items.get(position));
        }
    }

    @Override
    public boolean isPagingEnabled() {
        return false;
    }

    @Override
    public void setup(boolean selectMode, int filter, String nation) {

        this.selectMode = selectMode;

        // Filter 0 maps to type "3" and 1 maps to "2"; any other value leaves typeFilter as it
        // was, which is null on a new presenter.
        if (filter == 0) {
            typeFilter = "3";
        } else if (filter == 1) {
            typeFilter = "2";
        }

        // Creating a new map drops any earlier search keyword; the nation entry is added only for
        // a non-empty value.
        queryParams = new HashMap<>();

        if (!TextUtils.isEmpty(nation)) {
            queryParams.put("nation", nation);
        }


    }

    @Override
    public int getPageSize() {
        // With paging turned off, the largest int as page size asks for every project in a single
        // request.
        return Integer.MAX_VALUE;
    }

    public boolean selectMode;
    public String typeFilter;
    public final ProjectDataSource dataSource;
    public Map<String, String> queryParams;
}
