/*
 * Declares the clock-in remote calls as RxJava Observables: picture upload, submission and record
 * lookup. Each default method passes its arguments unchanged, in the same order, to the matching
 * abstract call. An implementation therefore supplies only the three abstract methods, and both
 * names reach the same request.
 */
package app.project.data.clockin;

import app.model.ApiResponse;
import app.model.ImageItem;
import app.estate.agent.main.model.ClockInRecord;
import app.estate.agent.main.model.ClockInResult;

import io.reactivex.Observable;

import okhttp3.MultipartBody;

import java.util.List;

public interface ClockInApi {

    Observable<List<ImageItem>> uploadClockInPictures(List<MultipartBody.Part> files);

    Observable<ClockInResult> submitClockIn(String projectId, String island, String remark, String picturesIds, String tripId);

    /**
     * Records come wrapped in ApiResponse, while the other two calls yield their result unwrapped.
     */
    Observable<ApiResponse<ClockInRecord>> fetchClockInRecords(String projectId);

    /**
     * Same as {@link #uploadClockInPictures(List)}.
     */
    default Observable<List<ImageItem>> uploadFiles(List<MultipartBody.Part> files) {
        return uploadClockInPictures(files);
    }

    /**
     * Same as {@link #submitClockIn}: store, type ("1" first punch, "2" later), address, location
     * and the '|'-joined image URLs.
     */
    default Observable<ClockInResult> clockIn(String storeId, String type, String address, String location, String images) {
        return submitClockIn(storeId, type, address, location, images);
    }

    /**
     * Same as {@link #fetchClockInRecords(String)}.
     */
    default Observable<ApiResponse<ClockInRecord>> getClockInRecords(String storeId) {
        return fetchClockInRecords(storeId);
    }
}
