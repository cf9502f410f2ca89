/*
 * Declares an RxJava source that loads RedbagInfo for one order id.
 */
package app.partner.fetch;

import app.model.RedbagInfo;

import io.reactivex.Observable;

public interface InfoFetcher {
    Observable<RedbagInfo> fetch(String orderId);
}
