package app.order.submit.data;

import app.model.ApiResult2;
import app.model.ImageItem;
import app.model.RouteExpense;

import h.a.e_2;

import okhttp3.MultipartBody;

import java.util.HashMap;
import java.util.List;

/**
 * Both submit calls take the form map plus two image references; submitOrder may receive "" as the
 * second.
 */
public interface OrderRepository {

    e_2<List<ImageItem>> uploadImages(List<MultipartBody.Part> list);
    e_2<ApiResult2> submitOrder(HashMap<String, String> map, String imgOne, String imgTwo);
    e_2<List<RouteExpense>> loadPassengers(String passportNumber, String routeId);
    e_2<ApiResult2> submitOrderWithAccount(HashMap<String, String> map, String imgOne, String imgTwo);
    e_2<List<RouteExpense>> loadProducts(String routeId);
}
