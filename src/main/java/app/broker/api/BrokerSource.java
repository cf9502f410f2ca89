package app.broker.api;

import app.model.ClientInfo;

import h.a.e_2;

/**
 * Supplies client info looked up by an ID-card string.
 */
public interface BrokerSource {
    e_2<ClientInfo> loadBrokers(String s);
}
