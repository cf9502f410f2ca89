/*
 * Data source returning customer summaries filtered by preparation id and keyword.
 */
package app.customer.progress.data;

import app.model.CustomerBrief;

import io.reactivex.Observable;

import java.util.List;

public interface CustomerListModel {
    Observable<List<CustomerBrief>> queryList(String prepId, String keyword);
}
