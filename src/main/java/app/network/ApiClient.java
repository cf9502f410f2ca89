/*
 * Builds one ApiService through ApiFactory for a fixed base address and shares it as an enum
 * singleton.
 */
package app.network;

import app.model.ApiService;

import core.network.ApiFactory;

public enum ApiClient {
    INSTANCE;

    /**
     * This field is public and non-final, so callers can reassign the service that getApi returns.
     */
    public ApiService api;

    ApiClient() {
        api = ApiFactory.create(ApiService.class, "https://app-server.example:88/portal/app/v2/");
    }

    public ApiService getApi() {
        return api;
    }
}
