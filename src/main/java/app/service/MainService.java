/*
 * Contract for app-wide state that lives outside any one screen: the current city, the guide and
 * team-setting flags, starting the guide, and picture upload. Readers and setters come in pairs,
 * and the notify methods push changes out.
 */
package app.service;

import android.content.Context;

import app.model.CityOption;
import app.model.ImageItem;

import common.http.BaseResponse;

import io.reactivex.Observable;

import java.util.List;

import okhttp3.MultipartBody;

public interface MainService {
    CityOption getCurrentCity();

    boolean isGuideComplete();

    boolean isShowTeamSetting();

    Observable<BaseResponse<List<ImageItem>>> uploadPictures(String projectId, String type, List<MultipartBody.Part> list);

    void notifyGuideComplete();

    /** Posts the current city (a CityOption) to the screens that show it. */
    void notifySwitchCity();

    /**
     * Stores the option as the current city that getCurrentCity returns from then on.
     */
    void setCurrentCompany(CityOption companyOption);

    void setShowTeamSetting(boolean showTeamSetting);

    void startGuide(Context context);
}
