/*
 * Callback side of the paged list, driven by BaseListPresenter. After each success it gets
 * showProjects with the whole list, then the empty-state hooks if a first page came back empty,
 * then enableLoadMore if the page was full, and finally finishLoad. A failure gets only
 * finishLoadWithError. Every default does nothing.
 */
package core.mvp.list;

import java.util.List;

import core.mvp.OrderView;

/**
 * View of a list screen. {@link base.ui.BaseListFragment} implements the data callbacks; each
 * screen overrides the one empty-state hook its layout uses.
 */
public interface BaseListView<T> extends OrderView {

    /** Shows everything loaded so far. */
    default void showProjects(List<T> items) {
    }

    /** Ends refresh and load-more; load-more stays available only while hasMore is true. */
    default void finishLoad(boolean hasMore) {
    }

    /** Ends refresh and load-more after a failed load. */
    default void finishLoadWithError() {
    }

    /**
     * Called just before finishLoad(true), and only after a full page.
     */
    default void enableLoadMore() {
    }

    // Empty-state hooks, called together when the first page is empty.

    default void showMessage() {
    }

    default void showEmptyTip() {
    }

    default void initEmptyView() {
    }

    default void showEmptyState() {
    }

    default void showEmpty() {
    }

    default void showToast() {
    }

    default void showEmptyView() {
    }
}
