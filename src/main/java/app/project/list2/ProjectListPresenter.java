/*
 * Loads one project list, of type "2" or "3", using a map of filter parameters that the fragment
 * changes through the set* methods. Each setter writes its keys and then calls refresh().
 * initParams must run before start(), because until then the list type and the map are null.
 * start() loads four header lists in parallel, sends each to the view, and then refreshes the main
 * list. Paging is effectively turned off: load-more is disabled and the page size is
 * Integer.MAX_VALUE, so each request asks for everything at once.
 */
package app.project.list2;

import androidx.fragment.app.Fragment;

import core.mvp.ErrorConsumer;
import core.mvp.LoadingTransformer;
import core.mvp.SuccessConsumer;
import core.mvp.list.BaseListPresenter;
import core.mvp.list.PresenterContract;
import app.model.ApiResponse;
import app.model.ArticleSummary;
import app.model.FeedCard;
import app.model.NationItem;
import app.model.SmartOption;
import app.storage.AppPreferences;
import app.team.remote.TeamRemoteApi;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ProjectListPresenter extends BaseListPresenter<FeedCard> implements PresenterContract {
    public final TeamRemoteApi repository;
    public String listType;
    /**
     * Created in initParams and then only added to or overwritten. A value once set stays in every
     * later request until it is replaced.
     */
    public Map<String, String> filterParams;

    public ProjectListPresenter(ProjectManageView view, TeamRemoteApi repository) {
        super(view);
        this.repository = repository;
    }

    public ProjectManageView getProjectView() {
        return (ProjectManageView) view;
    }

    /**
     * Throws NullPointerException if called before initParams has created the map.
     */
    public void setNation(String nation) {
        filterParams.put("nation", nation);

        refresh();
    }

    /**
     * All four keys are written before a single refresh, so the list reloads once rather than four
     * times.
     */
    public void setAreaFilter(String areas, String feature, String types, String standard) {
        filterParams.put("areaSection", areas);
        filterParams.put("ffProjectTrait", feature);
        filterParams.put("procuctType", types);
        filterParams.put("fitmentState", standard);

        refresh();
    }

    public void setApartment(String apartment) {
        filterParams.put("apartment", apartment);

        refresh();
    }

    /**
     * Joins only the keys, ignoring the values. For keys a and b the result is "a,b", in HashMap
     * iteration order. An empty map leaves length 0, so the value stays "", which still overwrites
     * any earlier labels.
     */
    public void setProjectLabels(HashMap<String, String> selectedItems) {
        StringBuilder builder = new StringBuilder();
        for (Map.Entry<String, String> entry: selectedItems.entrySet()) {
            builder.append(entry.getKey()).append(",");
        }
        int length = builder.length();
        String distinctString = "";

        // Drops the trailing comma. A single key "x" builds "x," (length 2) and becomes "x".
        if (length - 1 > 0) {
            distinctString = builder.substring(0, length - 1);
        }

        filterParams.put("projectLabel", distinctString);

        refresh();
    }

    public void setPriceRange(String min, String max) {
        filterParams.put("projectPriceStart", min);
        filterParams.put("projectPriceEnd", max);

        refresh();
    }

    public void setSorting(String type) {
        filterParams.put("comprehensiveSorting", type);

        refresh();
    }

    @Override
    public void loadData() {
        // doOnNext sets the gains flag on each card before onPageLoaded hands the page to the
        // list. RxLife ties the request to the view's lifecycle, which requires the view to be a
        // Fragment.
        repository.loadStatistics(listType, filterParams, page, getPageSize())
                .doOnNext(this::afterPageLoaded)
                .compose(new LoadingTransformer<>())
                .as(com.rxjava.rxlife.RxLife.as((Fragment) view))
                .subscribe(new SuccessConsumer<ApiResponse<FeedCard>>(view) {
                    @Override
                    public void accept(ApiResponse<FeedCard> response) throws Exception {
                        super.accept(response);

                        onPageLoaded(response);
                    }
                }, new ErrorConsumer(view) {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        super.accept(throwable);

                        // A failed load is reported to the error consumer and then to the base
                        // class's paging state.
                        onPageFailed();
                    }
                });
    }

    private void afterPageLoaded(ApiResponse<FeedCard> response) throws Exception {
        List<FeedCard> results = response.getList();

        for (FeedCard item: results) {
            // Cards show gains unless the stored preference hides them. The fragment's toggle
            // event changes this flag only for cards already loaded.
            item.setShowGains(!AppPreferences.isHideGains());
        }
    }

    public void openProject(int position) {
        // Reads the current item list by adapter position; an out-of-range position throws.
        getProjectView().openProjectDetails(items.get(position).getProjectId());
    }

    public void initParams(boolean isLocal) {
        if (isLocal) {
            // A local list uses type "3", otherwise "2"; start() checks for "2" to choose the
            // starred rows.
            listType = "3";
        } else {
            listType = "2";
        }

        filterParams = new HashMap<>();
    }

    @Override
    public boolean isLoadMoreEnabled() {
        return false;
    }

    @Override
    public int getPageSize() {
        return Integer.MAX_VALUE;
    }

    /**
     * The four header requests are independent and may finish in any order. Each one shows its own
     * loading state through LoadingTransformer.
     */
    @Override
    public void start() {
        super.start();

        repository.loadRankList(listType)
                .compose(new LoadingTransformer<>())
                .as(com.rxjava.rxlife.RxLife.as((Fragment) view))
                .subscribe(new SuccessConsumer<List<ArticleSummary>>(view) {
                    @Override
                    public void accept(List<ArticleSummary> list) throws Exception {
                        super.accept(list);

                        getProjectView().showFilters(list);
                    }
                }, new ErrorConsumer(view));

        repository.loadMemberList(listType)
                .compose(new LoadingTransformer<>())
                .as(com.rxjava.rxlife.RxLife.as((Fragment) view))
                .subscribe(new SuccessConsumer<List<NationItem>>(view) {
                    @Override
                    public void accept(List<NationItem> list) throws Exception {
                        super.accept(list);

                        if ("2".equals(listType)) {
                            getProjectView().showStarredProjects(list);
                        } else {
                            getProjectView().showAllProjects(list);
                        }
                    }
                }, new ErrorConsumer(view));

        repository.loadRecordList(listType)
                .compose(new LoadingTransformer<>())
                .as(com.rxjava.rxlife.RxLife.as((Fragment) view))
                .subscribe(new SuccessConsumer<List<ArticleSummary>>(view) {
                    @Override
                    public void accept(List<ArticleSummary> list) throws Exception {
                        super.accept(list);

                        getProjectView().showTeams(list);
                    }
                }, new ErrorConsumer(view));

        repository.loadStoreList(listType)
                .compose(new LoadingTransformer<>())
                .as(com.rxjava.rxlife.RxLife.as((Fragment) view))
                .subscribe(new SuccessConsumer<List<SmartOption>>(view) {
                    @Override
                    public void accept(List<SmartOption> list) throws Exception {
                        super.accept(list);

                        getProjectView().showTypes(list);
                    }
                }, new ErrorConsumer(view));

        refresh();
    }
}
