package app.project.data.clockin;

import app.model.ApiResponse;
import app.model.ApiResult2;
import app.model.ImageItem;
import com.app.client.main.model.OrderView;

import h.a.e_2;

import okhttp3.MultipartBody;

import java.util.List;

/**
 * Clock-in calls for a project. Implementations add the user id, so callers pass only project,
 * trip and picture values.
 */
public interface ClockInApi {

    e_2<List<ImageItem>> uploadClockInPictures(List<MultipartBody.Part> files);

    e_2<ApiResult2> submitClockIn(String projectId, String island, String remark, String picturesIds, String tripId);

    e_2<ApiResponse<OrderView>> fetchClockInRecords(String projectId);
}
