/*
 * Fetches one page of a customer's visit records for the signed-in user. It reads the user id at
 * call time and passes the customer id, page and size straight to the API call.
 */
package app.project.list.data;

import account.service.AccountManager;

import app.model.ApiResponse;
import app.model.VisitRecordList;
import app.network.ApiClient;

import core.net.ResponseMapper;

import io.reactivex.Observable;

public class ProjectDataSourceImpl implements ProjectDataSource {
    @Override
    public Observable<ApiResponse<VisitRecordList.VisitRecord>> fetchProjects(String customerId, int pageNo, int pageSize) {
        String userId = AccountManager.getInstance().getAccount().getUserId();
        return ApiClient.INSTANCE.getApi().getCustomerVisitor(userId, customerId, pageNo, pageSize).map(new ResponseMapper<>());
    }
}
