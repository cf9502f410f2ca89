/*
 * Declares the data calls the order presenter needs: a batch image upload returning image items,
 * two submit variants each taking a field map and two image values, and two route-keyed
 * RouteExpense lookups.
 */
package app.order.submit.data;

import app.model.ApiResult2;
import app.model.ImageItem;
import app.model.RouteExpense;

import io.reactivex.Observable;

import okhttp3.MultipartBody;

import java.util.HashMap;
import java.util.List;

public interface OrderRepository {

    Observable<List<ImageItem>> uploadImages(List<MultipartBody.Part> list);
    Observable<ApiResult2> submitOrder(HashMap<String, String> map, String imgOne, String imgTwo);
    Observable<List<RouteExpense>> loadPassengers(String passportNumber, String routeId);
    Observable<ApiResult2> submitOrderWithAccount(HashMap<String, String> map, String imgOne, String imgTwo);
    Observable<List<RouteExpense>> loadProducts(String routeId);
}
