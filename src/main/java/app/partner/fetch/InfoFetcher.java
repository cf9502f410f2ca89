package app.partner.fetch;

import app.model.RedbagInfo;

import h.a.e_2;

public interface InfoFetcher {
    /**
     * Returns the RedbagInfo for one order, looked up by its order id.
     */
    e_2<RedbagInfo> fetch(String orderId);
}
