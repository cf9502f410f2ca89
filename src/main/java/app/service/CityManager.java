/*
 * Lazily creates one shared MainServiceImpl and hands it out; getInstance and getService return
 * the same object.
 */
package app.service;

import app.model.ApiService;
import app.network.ApiClient;
import app.service.impl.MainServiceImpl;

/**
 * Access to the current city or company, the guide and team-setting flags (kept in AppPreferences
 * by {@link MainServiceImpl}) and the picture upload.
 */
public class CityManager {

    private static MainService service;

    /**
     * Synchronized so that two first calls at once cannot build two services.
     */
    public static synchronized MainService getService() {
        if (service == null) {
            service = new MainServiceImpl();
        }
        return service;
    }

    public static MainService getInstance() {
        return getService();
    }

    public static ApiService getApi() {
        return ApiClient.INSTANCE.getApi();
    }
}
