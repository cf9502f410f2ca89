package app.team.detail.source;

import account.service.AccountManager;

import app.model.HouseTrendResponse;
import app.network.ApiClient;

import common.net.mapper.ResponseMapper;

import h.a.e_2;

/**
 * 远程团队详细信息数据源
 */
public class RemoteTeamDetailSource implements TeamDetailSource {

    @Override
    public e_2<HouseTrendResponse> fetchDetail(String id) {
        // The signed-in account's id is sent along with the team id on every detail request.
        String accountId = AccountManager.getInstance().getAccount().getId();
        return ApiClient.INSTANCE.getApi()
                .getTeamDetail(accountId, id).v(new ResponseMapper<>());
    }
}
