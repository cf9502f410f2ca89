/*
 * Gives one page's items and an int total, read by the list presenters.
 */
package core.mvp.paging;

import java.util.List;

/**
 * One page of a list response, as the list presenters read it.
 */
public interface PageData<T> {

    List<T> getList();

    int getTotal();
}
