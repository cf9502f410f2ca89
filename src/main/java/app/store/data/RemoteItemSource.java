/*
 * Fetches ranked people from the remote API for the signed-in account's agent ID. The ID is
 * written into the caller's params map and also passed separately, and each response is mapped
 * through ResponseMapper.
 */
package app.store.data;

import account.service.AccountManager;
import app.model.RankedPerson;
import app.network.ApiClient;
import core.net.ResponseMapper;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

public class RemoteItemSource implements ItemSource {

    @Override
    public Observable<List<RankedPerson>> fetchItems(Map<String, String> params) {
        String agentId = AccountManager.getInstance().getAccount().getAgentId();
        params.put("agentId", agentId);
        return ApiClient.INSTANCE.getApi().getRankedPersons(agentId, params)
                .map(new ResponseMapper<>());
    }
}
