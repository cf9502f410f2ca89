/*
 * Implements CompanySource over the network. Each call adds the signed-in user's id where the
 * endpoint takes one and unwraps the response with ResponseMapper. Saving a company takes two
 * steps: uploadPictures first, to get the image ids, then saveCompany with those ids. Picture
 * upload goes through CityManager's API, while every other call uses ApiClient's.
 */
package app.company.data;

import account.service.AccountManager;
import app.model.CompanyDetail;
import app.model.CompanyWrapper;
import app.model.ImageItem;
import app.model.QrCode;
import app.model.SaveResult;
import app.network.ApiClient;
import app.service.CityManager;

import core.net.ResponseMapper;

import io.reactivex.Observable;

import okhttp3.MultipartBody;

import java.util.List;
import java.util.Map;

public class CompanyRemoteSource implements CompanySource {

    /**
     * Read on each call, so the current account supplies the id.
     */
    private static String userId() {
        return AccountManager.getInstance().getAccount().getUserId();
    }

    @Override
    public Observable<CompanyDetail> getCompanyDetails(String companyId) {
        return ApiClient.INSTANCE.getApi().getCompanyDetails(userId(), companyId).map(new ResponseMapper<>());
    }

    @Override
    public Observable<CompanyDetail.CompanyData> getCompanyData(String companyId, String type, String startDate, String endDate) {
        // type, startDate and endDate are passed as given; CompanySource lists the type codes.
        return ApiClient.INSTANCE.getApi().getCompanyData(userId(), companyId, type, startDate, endDate)
                .map(new ResponseMapper<>());
    }

    @Override
    public Observable<String> createNewReference(String companyId) {
        return ApiClient.INSTANCE.getApi().createNewReference(userId(), companyId).map(new ResponseMapper<>());
    }

    @Override
    public Observable<QrCode> getQrCode() {
        // The only call here that sends no user id.
        return ApiClient.INSTANCE.getApi().getQrCode().map(new ResponseMapper<>());
    }

    @Override
    public Observable<CompanyWrapper> getCompanyManage(String companyId) {
        return ApiClient.INSTANCE.getApi().getCompanyManage(userId(), companyId).map(new ResponseMapper<>());
    }

    @Override
    public Observable<List<ImageItem>> uploadPictures(List<MultipartBody.Part> parts) {
        // The same upload as the store form, under its own tag.
        return CityManager.getApi().uploadPictures(userId(), "addcompany", parts).map(new ResponseMapper<>());
    }

    @Override
    public Observable<SaveResult> saveCompany(Map<String, String> params, String imageIds) {
        // params go out as the form fields and imageIds as one string, both passed as received.
        return ApiClient.INSTANCE.getApi().addCompany(userId(), params, imageIds).map(new ResponseMapper<>());
    }
}
