package app.broker.api;

import account.service.AccountManager;
import app.model.ClientInfo;
import app.network.ApiClient;

import core.net.ResponseMapper;

import h.a.e_2;

public class NetBrokerSource implements BrokerSource {
    @Override
    public e_2<ClientInfo> loadBrokers(String idcard) {
        // The signed-in account's mobile number goes with every lookup, so an account must be
        // loaded before this is called.
        String mobile = AccountManager.getInstance()
                .getAccount().getMobile();
        return ApiClient.INSTANCE.getApi()
                .getClientInfo(mobile, idcard)
                .v(new ResponseMapper<>());
    }
}
