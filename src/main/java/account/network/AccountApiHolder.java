/*
 * Holds one account API client, built once from a fixed base URL when the enum is first
 * initialized.
 */
package account.network;

import account.model.AccountApi;

import common.network.ApiCreator;

public enum AccountApiHolder {
    INSTANCE;

    public AccountApi api;

    AccountApiHolder() {
        api = ApiCreator.create(AccountApi.class, "https://server.example:88/api/app/v2/");
    }

    public AccountApi getApi() {
        return api;
    }
}
