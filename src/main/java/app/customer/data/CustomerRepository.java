/*
 * Sends each CustomerModel call to ApiClient with the signed-in user's id and unwraps the response
 * with ResponseMapper. It keeps no state, so any instance behaves the same.
 */
package app.customer.data;

import account.service.AccountManager;

import app.model.ApiResult2;
import app.model.Customer;
import app.model.ProjectInfoResponse;
import app.network.ApiClient;

import com.brinoza.business.city.api.CustomerDict;

import core.net.ResponseMapper;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

public class CustomerRepository implements CustomerModel {
    /**
     * Public, static and read on every call, so the next request sees a change of account.
     */
    public static String userId() {
        return AccountManager.getInstance().getAccount().getUserId();
    }

    @Override
    public Observable<List<Customer>> listCustomers(String searchName) {
        return ApiClient.INSTANCE.getApi().listCustomers(userId(), searchName).map(new ResponseMapper<>());
    }

    /**
     * The customer is its own first contact.
     */
    @Override
    public Observable<ApiResult2> addCustomer(String customerName, String contactsPhone, Map<String, String> params) {
        // customerName goes in as both the second and the third argument, ahead of the phone and
        // the optional params.
        return ApiClient.INSTANCE.getApi().addCustomer(userId(), customerName, customerName, contactsPhone, params)
                .map(new ResponseMapper<>());
    }

    @Override
    public Observable<CustomerDict> getCustomerDict() {
        return ApiClient.INSTANCE.getApi().getCustomerDict(userId()).map(new ResponseMapper<>());
    }

    @Override
    public Observable<ProjectInfoResponse> getCustomerDetails(String customerId) {
        return ApiClient.INSTANCE.getApi().getCustomerDetails(userId(), customerId).map(new ResponseMapper<>());
    }

    @Override
    public Observable<ApiResult2> importCustomers(String jsonStr) {
        // jsonStr is passed unchanged; the caller builds the JSON.
        return ApiClient.INSTANCE.getApi().importCustomers(userId(), jsonStr).map(new ResponseMapper<>());
    }
}
