package app.team.detail.source;

import app.model.HouseTrendResponse;

import h.a.e_2;

/**
 * 团队详情数据抽象
 */
public interface TeamDetailSource {
    /**
     * Implementations resolve only the team id; callers never pass an account.
     */
    e_2<HouseTrendResponse> fetchDetail(String id);
}
