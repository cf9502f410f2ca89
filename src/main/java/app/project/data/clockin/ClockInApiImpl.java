/*
 * Implements the clock-in calls by reading the logged-in user's id from AccountManager and passing
 * it as the first argument. Each raw response is then mapped through ResponseMapper to unwrap it.
 * Uploads go through CityManager under the "clock_in" category. Submission and record lookup go
 * through the shared ApiClient API. An account must be present whenever a method is called,
 * because getAccount().getUserId() is read directly.
 */
package app.project.data.clockin;

import account.service.AccountManager;
import app.model.ApiResponse;
import app.estate.agent.main.model.ClockInResult;
import app.model.ImageItem;
import app.estate.agent.main.model.ClockInRecord;
import app.network.ApiClient;
import app.service.CityManager;
import core.net.ResponseMapper;

import io.reactivex.Observable;

import okhttp3.MultipartBody;

import java.util.List;

public class ClockInApiImpl implements ClockInApi {

    @Override
    public Observable<List<ImageItem>> uploadClockInPictures(List<MultipartBody.Part> files) {
        // The user id is read on each call rather than stored, so a change of account applies to
        // the next request.
        String userId = AccountManager.getInstance().getAccount().getUserId();
        return CityManager.getInstance().uploadPictures(userId, "clock_in", files).map(new ResponseMapper<>());
    }

    @Override
    public Observable<ClockInResult> submitClockIn(String projectId,
                                               String island,
                                               String remark,
                                               String pictureIds,
                                               String tripId) {
        String userId = AccountManager.getInstance().getAccount().getUserId();
        return ApiClient.INSTANCE
                .getApi()
                .submitClockIn(userId, projectId, island, remark, pictureIds, tripId)
                .map(new ResponseMapper<>());
    }

    @Override
    public Observable<ApiResponse<ClockInRecord>> fetchClockInRecords(String projectId) {
        String userId = AccountManager.getInstance().getAccount().getUserId();
        return ApiClient.INSTANCE
                .getApi()
                .fetchClockInRecords(userId, projectId, "", "1")
                .map(new ResponseMapper<>());
    }
}
