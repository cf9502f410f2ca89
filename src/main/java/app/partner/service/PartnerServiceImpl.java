/*
 * Implements those queries over two API holders and reads the signed-in account from
 * AccountManager on each call. Each response goes through ResponseMapper before it is returned as
 * an Observable, so callers subscribe to the mapped result.
 */
package app.partner.service;

import account.model.ManageDetails;
import account.network.AccountApiHolder;
import account.service.AccountManager;
import app.model.ApiResult2;
import app.model.TypeListResult;
import app.network.ApiClient;
import core.net.ResponseMapper;

import io.reactivex.Observable;

public class PartnerServiceImpl implements PartnerService {
    public PartnerServiceImpl() {
    }

    @Override
    public Observable<ManageDetails> queryPartnerTypes() {
        String accountId = AccountManager.getInstance().getAccount().getAccountId();
        String userType = AccountManager.getInstance().getAccount().getUserType();
        // The user type must be a numeric string, or parseInt throws NumberFormatException before
        // any request is made.
        int type = Integer.parseInt(userType);
        // map the account's user type to the type code sent with the request
        String typeCode = "";
        // Worked values: 4 gives "2", 60 gives "5", 61 gives "6", 62 gives "7", 63 gives "4", and
        // any other type sends an empty code. The default branch sits mid-switch, but every case
        // breaks, so the order has no effect.
        switch (type) {
            case 4:
                typeCode = "2";
                break;
            default:
                break;
            case 60:
                typeCode = "5";
                break;
            case 61:
                typeCode = "6";
                break;
            case 62:
                typeCode = "7";
                break;
            case 63:
                typeCode = "4";
                break;
        }
        // The related company of that type (commonSelect/relevantManageDetails).
        return AccountApiHolder.INSTANCE.getApi().getManageDetails(typeCode).map(new ResponseMapper<>());
    }

    @Override
    public Observable<ApiResult2> queryPartnerStatus(String typeId) {
        String accountId = AccountManager.getInstance().getAccount().getAccountId();
        return ApiClient.INSTANCE.getApi().getPartnerStatus(accountId, typeId).map(new ResponseMapper<>());
    }

    @Override
    public Observable<ApiResult2> queryPartnerList(String travelId) {
        String accountId = AccountManager.getInstance().getAccount().getAccountId();
        return ApiClient.INSTANCE.getApi().getPartnerList(accountId, travelId).map(new ResponseMapper<>());
    }

    @Override
    public Observable<ApiResult2> queryPartnerDetail(String partnerId) {
        String accountId = AccountManager.getInstance().getAccount().getAccountId();
        return ApiClient.INSTANCE.getApi().getPartnerDetail(accountId, partnerId).map(new ResponseMapper<>());
    }
}
