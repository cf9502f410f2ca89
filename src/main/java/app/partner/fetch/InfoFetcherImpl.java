/*
 * Fetches RedbagInfo by calling getRedbagInfo on the shared ApiClient's api with the order id,
 * then maps each emitted response through a ResponseMapper.
 */
package app.partner.fetch;

import app.model.RedbagInfo;
import app.network.ApiClient;
import core.net.ResponseMapper;

import io.reactivex.Observable;

public class InfoFetcherImpl implements InfoFetcher {

    @Override
    public Observable<RedbagInfo> fetch(String orderId) {
        return ApiClient.INSTANCE.getApi().getRedbagInfo(orderId)
                .map(new ResponseMapper<>());
    }
}
