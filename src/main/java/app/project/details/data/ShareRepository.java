/*
 * Declares the remote calls of the project details screen, each as an Observable that emits the
 * parsed reply of one request. The interface holds no state and fixes no call order; each method
 * stands alone and takes only the ids it names. The red envelope calls take the activity or
 * envelope id, while the detail, reminder, collection and consultant calls take the project id.
 */
package app.project.details.data;

import app.model.ApiResult;
import app.model.ApiResult2;
import app.model.HouseDetail;
import app.model.ResponseMessage;

import io.reactivex.Observable;

import java.util.ArrayList;

/**
 * Remote calls of the project details screen: the detail, share pictures, reminders, collection,
 * the red envelope activity and consultant contacts.
 */
public interface ShareRepository {
    Observable<HouseDetail> fetchDetail(String projectId);

    /** Share picture paths of the project for a red envelope (or none). */
    Observable<ArrayList<String>> fetchImages(String projectId, String redEnvelopeId);

    Observable<Object> requestVerify(String code);

    /** Whether the red envelope activity can still be taken part in. */
    Observable<ApiResult2> fetchStatus(String activityId);

    Observable<ApiResult> setFlag(String projectId, String action);

    Observable<ResponseMessage> updateFollow(String projectId, int remindType);

    /** Adds the project to, or removes it from, the user's collection; status 1 means collected. */
    Observable<ApiResult2> toggleFavorite(String projectId);

    Observable<RedEnvelope> fetchEnvelope(String redEnvelopeId);

    /** Records a contact with a property consultant and returns the service number. */
    Observable<String> fetchCount(String projectId, String consultantId);
}
