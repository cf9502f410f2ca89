/*
 * Declares the calls behind the customer screens, each returning one Observable of the unwrapped
 * result. None of them takes a user id; the implementation supplies it.
 */
package app.customer.data;

import app.model.ApiResult2;
import app.model.Customer;
import app.model.ProjectInfoResponse;

import com.brinoza.business.city.api.CustomerDict;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

/**
 * Model of the customer screens. The list's tabs are chosen from the account alone; the user's
 * own customers are listed, added, imported and shown through these calls.
 */
public interface CustomerModel {
    Observable<List<Customer>> listCustomers(String searchName);

    /** The params carry the optional fields, and "id" when an existing customer is edited. */
    Observable<ApiResult2> addCustomer(String customerName, String contactsPhone, Map<String, String> params);

    Observable<CustomerDict> getCustomerDict();

    Observable<ProjectInfoResponse> getCustomerDetails(String customerId);

    /** jsonStr is a JSON array of {customerName, contactsPhone1}. */
    Observable<ApiResult2> importCustomers(String jsonStr);
}
