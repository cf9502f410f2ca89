/*
 * Declares three reactive data sources: two filtered by a query map, and one account summary
 * fetched with no parameters.
 */
package app.city.data;

import app.model.TeamStats;

import io.reactivex.Observable;

import java.util.Map;

public interface DataApi {
    Observable<TeamStats.MoneyData> getFirstList(Map<String,String> map);
    Observable<TeamStats.DataStatistics> getSecondList(Map<String, String> map);
    Observable<TeamStats> getAccountInfo();
}
