/*
 * Lists the calls a list fragment makes on its presenter: the first load, refreshing or reloading
 * from page one, and loading the next page.
 */
package core.mvp.list;

import core.mvp.Presenter;

/**
 * Presenter of a list screen, as the list fragment sees it.
 */
public interface PresenterContract<T> extends Presenter {

    /** Reloads from the first page, e.g. on pull-to-refresh. */
    void refresh();

    void reload();

    void onFirstLoad();

    /** Loads the next page. */
    void loadMore();
}
