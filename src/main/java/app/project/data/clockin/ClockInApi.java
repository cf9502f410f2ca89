package app.project.data.clockin;

import app.model.ApiResponse;
import app.model.ApiResult2;
import app.model.ImageItem;
import com.app.client.main.model.OrderView;

import io.reactivex.Observable;

import okhttp3.MultipartBody;

import java.util.List;

/**
 * Clock-in calls for a project. Implementations add the user id, so callers pass only project,
 * trip and picture values.
 */
public interface ClockInApi {

    Observable<List<ImageItem>> uploadClockInPictures(List<MultipartBody.Part> files);

    Observable<ApiResult2> submitClockIn(String projectId, String island, String remark, String picturesIds, String tripId);

    Observable<ApiResponse<OrderView>> fetchClockInRecords(String projectId);
}
