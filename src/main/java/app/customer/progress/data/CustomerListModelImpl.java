package app.customer.progress.data;

import com.app.core.net.func.ResponseMapper;
import account.service.AccountManager;
import app.model.ApiResponse;
import app.model.CustomerBrief;
import app.network.ApiClient;

import h.a.e_2;

import java.util.List;

public class CustomerListModelImpl implements CustomerListModel {

    @Override
    public e_2<List<CustomerBrief>> queryList(String prepId, String keyword) {
        String userId = AccountManager.getInstance().getAccount().getUserId();
        return ApiClient.INSTANCE.getApi().getCustomerList(userId, prepId, keyword).v(new ResponseMapper<>()).v(ApiResponse::getList);
    }
}
