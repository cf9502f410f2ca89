/*
 * Keeps the list screen's pull gestures and its loaded state in step. finishLoad closes both the
 * refresh and load-more spinners and decides whether load-more stays on. finishLoadWithError
 * closes both as failed and leaves load-more as it was. The adapter and listAdapter fields are
 * made to point at one object, so code may use either name.
 */
package base.ui;

import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.List;

import core.mvp.list.BaseListView;
import core.mvp.list.PresenterContract;
import core.mvp.list.adapter.BaseAdapter;

/**
 * List fragment base. A subclass assigns refreshLayout, recyclerView and adapter, calls
 * {@link #initAdapter()}, then creates its presenter; pull-to-refresh and load-more go to the
 * presenter, and the presenter's pages come back through {@link #showProjects(List)}.
 */
public class BaseListFragment<T> extends BaseFragment implements BaseListView<T> {

    public SmartRefreshLayout refreshLayout;
    public RecyclerView recyclerView;
    public BaseAdapter<T> adapter;
    // Same object as adapter; a subclass may assign either one before initAdapter.
    public BaseAdapter<T> listAdapter;
    public PresenterContract presenter;

    public PresenterContract getPresenter() {
        return presenter;
    }

    /** Needs recyclerView and adapter (or listAdapter); presenter may be created afterwards. */
    protected void initAdapter() {
        // Whichever of the two fields was assigned wins. If both were set, adapter wins and
        // listAdapter is overwritten with it. If neither was set, setAdapter receives null.
        if (adapter == null) {
            adapter = listAdapter;
        } else {
            listAdapter = adapter;
        }
        recyclerView.setAdapter(adapter);
        if (refreshLayout != null) {
            // The listeners read presenter only when a gesture fires, so presenter may still be
            // null at this point. It must be assigned before the user can pull.
            refreshLayout.setOnRefreshListener(layout -> presenter.refresh());
            refreshLayout.setOnLoadMoreListener(layout -> presenter.loadMore());
            // Enabled once a full page has arrived.
            refreshLayout.setEnableLoadMore(false);
        }
    }

    @Override
    public void showProjects(List<T> items) {
        adapter.setList(items);
    }

    @Override
    public void finishLoad(boolean hasMore) {
        if (refreshLayout != null) {
            refreshLayout.finishRefresh();
            refreshLayout.finishLoadMore();
            // Passing false turns load-more off, so the footer offers no further page until a
            // later finishLoad passes true.
            refreshLayout.setEnableLoadMore(hasMore);
        }
    }

    @Override
    public void finishLoadWithError() {
        // Both spinners close as failed. Load-more keeps whatever state the last finishLoad left.
        if (refreshLayout != null) {
            refreshLayout.finishRefresh(false);
            refreshLayout.finishLoadMore(false);
        }
    }
}
