/*
 * Declares a source that emits client info looked up by one string.
 */
package app.broker.api;

import app.model.ClientInfo;

import io.reactivex.Observable;

public interface BrokerSource {
    Observable<ClientInfo> loadBrokers(String s);
}
