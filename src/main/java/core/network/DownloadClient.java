/*
 * Enum singleton that holds one download service, built once through ApiFactory when INSTANCE is
 * first used. Because download takes an absolute @Url, each request goes to that URL instead of
 * the base URL.
 */
package core.network;

import io.reactivex.Observable;

import okhttp3.ResponseBody;

import retrofit2.http.GET;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

/**
 * Downloads files by absolute URL.
 */
public enum DownloadClient {
    INSTANCE;

    public DownloadApi api;

    DownloadClient() {
        api = ApiFactory.create(DownloadApi.class, "http://app-server.example:88/");
    }

    public DownloadApi getApi() {
        return api;
    }

    public interface DownloadApi {
        @Streaming
        @GET
        Observable<ResponseBody> download(@Url String url);
    }
}
