/*
 * Fetches client info from the network API, using the signed-in account's mobile number and the
 * given idcard, and unwraps each response through ResponseMapper before emitting it.
 */
package app.broker.api;

import account.service.AccountManager;
import app.model.ClientInfo;
import app.network.ApiClient;

import core.net.ResponseMapper;

import io.reactivex.Observable;

public class NetBrokerSource implements BrokerSource {
    @Override
    public Observable<ClientInfo> loadBrokers(String idcard) {
        String mobile = AccountManager.getInstance()
                .getAccount().getMobile();
        return ApiClient.INSTANCE.getApi()
                .getClientInfo(mobile, idcard)
                .map(new ResponseMapper<>());
    }
}
