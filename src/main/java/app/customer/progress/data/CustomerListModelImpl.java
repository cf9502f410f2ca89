/*
 * Queries the customer list for the current user, passes the response through ResponseMapper and
 * then takes its list.
 */
package app.customer.progress.data;

import core.net.ResponseMapper;
import account.service.AccountManager;
import app.model.ApiResponse;
import app.model.CustomerBrief;
import app.network.ApiClient;

import io.reactivex.Observable;

import java.util.List;

public class CustomerListModelImpl implements CustomerListModel {

    @Override
    public Observable<List<CustomerBrief>> queryList(String prepId, String keyword) {
        String userId = AccountManager.getInstance().getAccount().getUserId();
        // The user id is read on every call, so it follows the current account.
        return ApiClient.INSTANCE.getApi().getCustomerList(userId, prepId, keyword).map(new ResponseMapper<>()).map(ApiResponse::getList);
    }
}
