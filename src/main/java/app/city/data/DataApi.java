package app.city.data;

import app.model.TeamStats;

import h.a.e_2;

import java.util.Map;

/**
 * Requests for the city data screens; account info takes no filter map.
 */
public interface DataApi {
    e_2<TeamStats.MoneyData> getFirstList(Map<String,String> map);
    e_2<TeamStats.DataStatistics> getSecondList(Map<String, String> map);
    e_2<TeamStats> getAccountInfo();
}
