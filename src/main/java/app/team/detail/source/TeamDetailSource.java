/*
 * Supplies the detail for one team id as an Observable.
 */
package app.team.detail.source;

import app.model.HouseTrendResponse;

import io.reactivex.Observable;

/**
 * 团队详情数据抽象
 */
public interface TeamDetailSource {
    Observable<HouseTrendResponse> fetchDetail(String id);
}
