/*
 * Keeps the accumulated items and the next page number for a list screen, and decides whether each
 * result replaces or extends the list. The entry points (load, initData, refresh and its aliases)
 * reset to the first page, and loadMore sets the append flag; both then run the loadData chain
 * down to whichever hook a subclass overrides. The result comes back through a success or failure
 * alias, each ending in handlePage or handleFailure, which update page and drive the view. A
 * single loadingMore flag tracks one request at a time.
 */
package core.mvp.list;

import java.util.ArrayList;
import java.util.List;

import app.model.ApiResponse;
import core.mvp.Presenter;
import core.mvp.paging.PageData;

/**
 * Paged list presenter. A subclass overrides one of the load hooks (loadData, loadItems, loadPage,
 * loadProjects or fetchData) to request {@link #page}, and reports the result through one of the
 * success and failure callbacks after its consumers' base handling. Subclasses implement
 * {@link PresenterContract} themselves (raw or typed), which these methods fulfil.
 */
public class BaseListPresenter<T> implements Presenter {

    /**
     * Page numbers start at 1, and the increment in handlePage moves the next request to page 2.
     */
    public static final int FIRST_PAGE = 1;
    public static final int PAGE_SIZE = 20;

    protected BaseListView<T> view;
    // Same object as view.
    protected BaseListView<T> listView;
    // Page to request next; pageNum always equals page.
    protected int page = FIRST_PAGE;
    protected int pageNum = FIRST_PAGE;
    // Everything loaded so far; dataList is the same list.
    protected final List<T> items = new ArrayList<>();
    protected final List<T> dataList = items;
    // Whether the running request appends a page; otherwise its result replaces the list, so a
    // first page requested twice is not shown twice.
    private boolean loadingMore;
    // Page that follows the shown items, kept while a first page is requested again.
    private int pageBeforeReload = FIRST_PAGE;

    /**
     * view and listView receive the same object, so subclasses can use either name.
     */
    public BaseListPresenter(BaseListView<T> view) {
        this.view = view;
        this.listView = view;
    }

    // Paging switches and sizes.

    public int getPageSize() {
        // Threshold for a full page: a page shorter than this turns load-more off. getPageLimit
        // and pageSize return it too, so overriding getPageSize changes all three.
        return PAGE_SIZE;
    }

    public int getPageLimit() {
        return getPageSize();
    }

    public int pageSize() {
        return getPageSize();
    }

    /**
     * This switch, isPageable, isPagingEnabled and hasMore are all ANDed in handlePage; overriding
     * any of them to return false turns load-more off after every page.
     */
    public boolean isLoadMoreEnabled() {
        return true;
    }

    public boolean isPageable() {
        return true;
    }

    public boolean isPagingEnabled() {
        return true;
    }

    public boolean hasMore() {
        return true;
    }

    /** Whether the screen shows progress while a page loads. */
    public boolean shouldShowProgress() {
        return true;
    }

    // Load hooks: each family overrides one of them, and loadData reaches it.

    public void loadData() {
        // Each hook calls the next, ending in the empty fetchData. A subclass that overrides any
        // link stops the chain there and must make the request itself.
        loadItems();
    }

    public void loadItems() {
        loadPage();
    }

    public void loadPage() {
        loadProjects();
    }

    public void loadProjects() {
        fetchData();
    }

    public void fetchData() {
    }

    // Entry points.

    public void refresh() {
        reload();
    }

    public void reload() {
        loadFirstPage();
    }

    public void refreshAll() {
        refresh();
    }

    @Override
    public void load() {
        loadFirstPage();
    }

    @Override
    public void initData() {
        loadFirstPage();
    }

    public void onFirstLoad() {
    }

    public void loadMore() {
        // Set before loadData, so that handlePage appends the result and handleFailure leaves page
        // unchanged, letting a retry request the same page.
        loadingMore = true;
        loadData();
    }

    // Success callbacks.

    public void onPageLoaded(PageData<T> data) {
        handlePage(data);
    }

    public void handleSuccess(PageData<T> data) {
        handlePage(data);
    }

    public void onLoadSuccess(PageData<T> data) {
        handlePage(data);
    }

    public void handleLoaded(PageData<T> data) {
        handlePage(data);
    }

    public void dispatchEvent(PageData<T> data) {
        handlePage(data);
    }

    // Typed ApiResponse, not PageData: a subclass declares its own private onDataLoaded(PageData).
    public void onDataLoaded(ApiResponse<T> data) {
        // handlePage accepts this argument, so app.model.ApiResponse is a PageData.
        handlePage(data);
    }

    public void showResult(PageData<T> data) {
        handlePage(data);
    }

    public void handlePageData(PageData<T> data) {
        handlePage(data);
    }

    public void onSuccess(PageData<T> data) {
        handlePage(data);
    }

    // Failure callbacks.

    public void onPageLoadFailed() {
        handleFailure();
    }

    public void handleError() {
        handleFailure();
    }

    public void onLoadFailed() {
        handleFailure();
    }

    public void dispatchError() {
        handleFailure();
    }

    public void onPageFailed() {
        handleFailure();
    }

    public void showError() {
        handleFailure();
    }

    public void handleLoadError() {
        handleFailure();
    }

    public void onFailure() {
        handleFailure();
    }

    public void handleFailure() {
        // A failed reload restores the page that followed the items still shown, so the next
        // loadMore continues from there. Example: with 40 items shown page was 3, the reload set
        // it to 1, and the failure puts it back to 3.
        if (!loadingMore) {
            setPage(pageBeforeReload);
        }
        loadingMore = false;
        view.finishLoadWithError();
    }

    /**
     * A first page replaces the loaded items, a load-more page is appended. An empty first page
     * shows the empty state.
     */
    private void handlePage(PageData<T> data) {
        // Null data or a null list adds nothing; on a first load, the list is still cleared and
        // the empty state is shown.
        List<T> list = data == null ? null : data.getList();
        boolean append = loadingMore;
        loadingMore = false;
        if (!append) {
            items.clear();
            // Reset so that the increment below always gives page 2 after a first page.
            setPage(FIRST_PAGE);
        }
        if (list != null) {
            items.addAll(list);
        }
        // Passes the whole accumulated list each time, not just the new page.
        view.showProjects(items);
        if (!append && items.isEmpty()) {
            view.showMessage();
            view.showEmptyTip();
            view.initEmptyView();
            view.showEmptyState();
            view.showEmpty();
            view.showToast();
            view.showEmptyView();
        }
        // Example with a page size of 20: a first page of 20 gives more as true and page 2; a
        // loadMore that returns 7 appends to 27 items, gives more as false and moves page to 3.
        boolean more = isLoadMoreEnabled() && isPageable() && isPagingEnabled() && hasMore()
                && list != null && list.size() >= getPageSize();
        if (more) {
            view.enableLoadMore();
        }
        // Advances even after a short or empty page; in that case load-more is already off through
        // finishLoad(false).
        setPage(page + 1);
        view.finishLoad(more);
    }

    private void loadFirstPage() {
        if (page != FIRST_PAGE) {
            // Saved only when page is not 1, so a second reload while the first is still running
            // keeps the earlier saved page instead of overwriting it with 1.
            pageBeforeReload = page;
        }
        // Cleared so that the result of this request always replaces the list.
        loadingMore = false;
        setPage(FIRST_PAGE);
        loadData();
    }

    private void setPage(int page) {
        this.page = page;
        // Every page change goes through here, which keeps the two fields equal.
        this.pageNum = page;
    }
}
