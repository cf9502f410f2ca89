/*
 * Static entry point that forwards service creation, with the given base URL, to core ApiFactory;
 * the private constructor stops instances from being made.
 */
package common.network;

import core.network.ApiFactory;

/**
 * Creates the account module's Retrofit interfaces; same rules as {@link ApiFactory}.
 */
public final class ApiCreator {

    private ApiCreator() {
    }

    public static <T> T create(Class<T> service, String baseUrl) {
        return ApiFactory.create(service, baseUrl);
    }
}
