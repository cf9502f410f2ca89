/*
 * Fetches a team's detail from the remote API by pairing the signed-in account's id with the
 * requested id, then unwraps the response with ResponseMapper.
 */
package app.team.detail.source;

import account.service.AccountManager;

import app.model.HouseTrendResponse;
import app.network.ApiClient;

import core.net.ResponseMapper;

import io.reactivex.Observable;

/**
 * 远程团队详细信息数据源
 */
public class RemoteTeamDetailSource implements TeamDetailSource {

    @Override
    public Observable<HouseTrendResponse> fetchDetail(String id) {
        // Read when fetchDetail is called rather than at subscription, so an account must already
        // be signed in.
        String accountId = AccountManager.getInstance().getAccount().getId();
        return ApiClient.INSTANCE.getApi()
                .getTeamDetail(accountId, id).map(new ResponseMapper<>());
    }
}
