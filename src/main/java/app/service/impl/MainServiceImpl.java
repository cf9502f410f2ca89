/*
 * Implements MainService by forwarding the flags and the current city to AppPreferences, opening
 * the guide through a Router URI and sending uploads to the shared ApiClient service.
 * @RouterService lets Router hand it out by interface. The object keeps no state of its own, so
 * every call reads or writes preferences afresh.
 */
package app.service.impl;

import android.content.Context;

import com.sankuai.waimai.router.Router;
import com.sankuai.waimai.router.annotation.RouterService;

import app.model.CityOption;
import app.model.ImageItem;
import app.network.ApiClient;
import app.service.MainService;
import app.storage.AppPreferences;

import common.http.BaseResponse;

import io.reactivex.Observable;

import java.util.List;

import okhttp3.MultipartBody;

import org.greenrobot.eventbus.EventBus;

@RouterService
public class MainServiceImpl implements MainService {

    @Override
    public CityOption getCurrentCity() {
        return AppPreferences.getCurrentCompany();
    }

    @Override
    public boolean isGuideComplete() {
        return AppPreferences.isGuideComplete();
    }

    @Override
    public boolean isShowTeamSetting() {
        return AppPreferences.isShowTeamSetting();
    }

    @Override
    public void notifyGuideComplete() {
        AppPreferences.setGuideComplete();
    }

    @Override
    public void notifySwitchCity() {
        // Posts the CityOption itself on the default EventBus, so subscribers must take that type.
        // When no city was stored, this is the account's city that AppPreferences builds.
        EventBus.getDefault().post(getCurrentCity());
    }

    @Override
    public void setCurrentCompany(CityOption companyOption) {
        AppPreferences.setCurrentCompany(companyOption);
    }

    @Override
    public void setShowTeamSetting(boolean showTeamSetting) {
        AppPreferences.setShowTeamSetting(showTeamSetting);
    }

    @Override
    public void startGuide(Context context) {

        Router.startUri(context, "/start_guide");

    }

    @Override
    public Observable<BaseResponse<List<ImageItem>>> uploadPictures(String json, String projectId, List<MultipartBody.Part> image) {
        // Passes the three arguments on unchanged, in the order received, and returns the request
        // Observable without subscribing to it.
        return ApiClient.INSTANCE.getApi().uploadPictures(json, projectId, image);
    }
}
