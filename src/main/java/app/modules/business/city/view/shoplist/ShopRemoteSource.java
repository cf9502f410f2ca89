/*
 * Wraps the shop endpoints of ApiClient. Each call reads the signed-in account's user id and
 * webshop id afresh, adds the current city's company where the endpoint takes it, and maps the
 * response through ResponseMapper before the presenter subscribes.
 */
package app.modules.business.city.view.shoplist;

import account.service.AccountManager;
import app.model.ApiResponse;
import app.model.ApiResult2;
import app.model.SupermarketItem;
import app.network.ApiClient;
import app.service.CityManager;
import core.net.ResponseMapper;
import io.reactivex.Observable;

/**
 * The signed-in agent's micro-shop, by the account's webshopId: its projects (supermarket), their
 * order (projectSort), the hot push (hotPush) and adding a project (projectAdd).
 */
public class ShopRemoteSource {

    /**
     * Read on every call, so each request uses whichever account is signed in at that moment.
     */
    public static String userId() {
        return AccountManager.getInstance().getAccount().getUserId();
    }

    public static String webshopId() {
        return AccountManager.getInstance().getAccount().getWebshopId();
    }

    /**
     * listProjects and addProject send this value; sortProjects and pushHot do not.
     */
    public static String cityCompany() {
        return CityManager.getInstance().getCurrentCity().getCityCompany();
    }

    /** hotPush "1" lists only the pushed projects; null lists the whole shop. */
    public Observable<ApiResponse<SupermarketItem>> listProjects(String hotPush) {
        return ApiClient.INSTANCE.getApi().listSupermarkets(userId(), webshopId(), hotPush, cityCompany())
                .map(new ResponseMapper<>());
    }

    /** The shop's project ids, comma-joined, in their new order. */
    public Observable<ApiResult2> sortProjects(String projects) {
        return ApiClient.INSTANCE.getApi().sortProjects(userId(), webshopId(), projects, null)
                .map(new ResponseMapper<>());
    }

    /** type "1" pushes the project as hot, "0" takes the push back. */
    public Observable<ApiResult2> pushHot(String projectId, String type) {
        return ApiClient.INSTANCE.getApi().pushHot(userId(), webshopId(), projectId, type)
                .map(new ResponseMapper<>());
    }

    /**
     * Adds one project to the signed-in agent's shop, sending the current city's company with it.
     */
    public Observable<ApiResult2> addProject(String projectId) {
        return ApiClient.INSTANCE.getApi().addProject(userId(), webshopId(), projectId, cityCompany())
                .map(new ResponseMapper<>());
    }
}
