/*
 * Builds Retrofit service proxies with Gson bodies and RxJava 2 call adapters. Every proxy shares
 * one lazily created OkHttpClient. Each base URL first passes through resolveBaseUrl, so setting
 * one system property redirects every service built here to another server.
 */
package core.network;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Creates the Retrofit interfaces: Gson bodies, RxJava 2 Observables, one shared OkHttp client.
 */
public final class ApiFactory {

    /**
     * System property naming another server, e.g. "http://127.0.0.1:8080". When set, its scheme, host
     * and port replace those of every base URL; the path of the base URL stays.
     */
    public static final String BASE_URL_PROPERTY = "api.base.url";

    /**
     * Created on first use by getClient and then reused by every service built here.
     */
    private static OkHttpClient client;

    private ApiFactory() {
    }

    /**
     * synchronized so that two threads calling create at the same moment cannot each build their
     * own client.
     */
    private static synchronized OkHttpClient getClient() {
        if (client == null) {
            client = new OkHttpClient();
        }
        return client;
    }

    /**
     * Builds a new Retrofit on every call; only the OkHttpClient is shared. Retrofit rejects a
     * base URL whose path does not end in "/".
     */
    public static <T> T create(Class<T> service, String baseUrl) {
        return new Retrofit.Builder()
                .baseUrl(resolveBaseUrl(baseUrl))
                .client(getClient())
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build()
                .create(service);
    }

    /**
     * Applies {@link #BASE_URL_PROPERTY} to the given base URL.
     */
    public static String resolveBaseUrl(String baseUrl) {
        String override = System.getProperty(BASE_URL_PROPERTY);
        if (override == null || override.trim().isEmpty()) {
            return baseUrl;
        }
        // HttpUrl.get throws IllegalArgumentException on a malformed value, so a bad property
        // makes create fail. The port comes from the parsed override, so an override without a
        // port gets its scheme's default. For example, an http override on port 8080 applied to an
        // https base URL with path /api/ gives an http URL on port 8080 that still ends in /api/.
        HttpUrl server = HttpUrl.get(override.trim());
        return HttpUrl.get(baseUrl).newBuilder()
                .scheme(server.scheme())
                .host(server.host())
                .port(server.port())
                .build()
                .toString();
    }
}
