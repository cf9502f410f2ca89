/*
 * Implements the order repository over remote services: each method builds an observable from the
 * shared API client, or from CityManager for uploads, and maps its response through
 * ResponseMapper. All calls except loadPassengers first read the current account's user id from
 * AccountManager and send it along.
 */
package app.order.submit.data;

import app.model.ApiResult2;
import app.model.ImageItem;
import app.model.RouteExpense;
import app.network.ApiClient;
import app.service.CityManager;
import account.service.AccountManager;

import core.net.ResponseMapper;

import io.reactivex.Observable;

import okhttp3.MultipartBody;

import java.util.HashMap;
import java.util.List;

public class RemoteOrderRepository implements OrderRepository {

    @Override
    public Observable<List<ImageItem>> uploadImages(List<MultipartBody.Part> list) {
        // The user id is read when this method runs, before subscription, so an account must
        // already be present.
        String userId = AccountManager.getInstance().getAccount().getUserId();
        // The fixed string "theisland" is passed with every upload.
        return CityManager.getInstance().uploadPictures(userId, "theisland", list).map(new ResponseMapper<>());
    }

    @Override
    public Observable<ApiResult2> submitOrder(HashMap<String, String> map, String imgOne, String imgTwo) {
        String userId = AccountManager.getInstance().getAccount().getUserId();
        return ApiClient.INSTANCE.getApi().submitOrder(userId, map, imgOne, imgTwo).map(new ResponseMapper<>());
    }

    @Override
    public Observable<List<RouteExpense>> loadPassengers(String passportNumber, String routeId) {
        // The only call here that sends no user id.
        return ApiClient.INSTANCE.getApi().loadPassengers(passportNumber, routeId).map(new ResponseMapper<>());
    }

    @Override
    public Observable<ApiResult2> submitOrderWithAccount(HashMap<String, String> map, String imgOne, String imgTwo) {
        String userId = AccountManager.getInstance().getAccount().getUserId();
        return ApiClient.INSTANCE.getApi().submitOrderWithAccount(userId, map, imgOne, imgTwo).map(new ResponseMapper<>());
    }

    @Override
    public Observable<List<RouteExpense>> loadProducts(String routeId) {
        String userId = AccountManager.getInstance().getAccount().getUserId();
        return ApiClient.INSTANCE.getApi().loadProducts(userId, routeId).map(new ResponseMapper<>());
    }
}
