package app.partner.fetch;

import app.model.RedbagInfo;
import app.network.ApiClient;
import common.net.mapper.ResponseMapper;

import h.a.e_2;

public class InfoFetcherImpl implements InfoFetcher {

    @Override
    public e_2<RedbagInfo> fetch(String orderId) {
        // Uses the shared ApiClient, and a new ResponseMapper is made on each call.
        return ApiClient.INSTANCE.getApi().getRedbagInfo(orderId)
                .v(new ResponseMapper<>());
    }
}
