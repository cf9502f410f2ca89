/*
 * Backs the project detail screen: detail, share images, envelope and activity calls, favourites,
 * reminders and service counts all go through the shared API client. Most requests carry the
 * signed-in user's id, read fresh on each call; fetchCount sends the agent id instead, and
 * fetchFamilyInfo sends no account id at all. Each reply goes through ResponseMapper, and
 * fetchImages and requestVerify reshape it further. The last two methods are not part of
 * ShareRepository and are reachable only through this class.
 */
package app.project.details.data;

import account.service.AccountManager;

import app.model.ApiResult;
import app.model.ApiResult2;
import app.model.FamilyInfo;
import app.model.HouseDetail;
import app.model.MediaGroup;
import app.model.ResponseMessage;
import app.model.ShareImages;
import app.network.ApiClient;
import app.service.CityManager;

import core.net.ResponseMapper;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;

public class ProjectRepository implements ShareRepository {
    public static String userId() {
        return AccountManager.getInstance().getAccount().getUserId();
    }

    @Override
    public Observable<HouseDetail> fetchDetail(String projectId) {
        // Sends the current city's id, whereas the progress and notification calls send its
        // company.
        String city = CityManager.getInstance().getCurrentCity().getId();
        return ApiClient.INSTANCE.getApi().getProjectDetails(userId(), projectId, city).map(new ResponseMapper<>());
    }

    /**
     * A missing path list becomes an empty one.
     */
    @Override
    public Observable<ArrayList<String>> fetchImages(String projectId, String redEnvelopeId) {
        // The mapped ShareImages is reduced to its path list, so callers never see the wrapper.
        return ApiClient.INSTANCE.getApi().getProjectShare(userId(), projectId, redEnvelopeId)
                .map(new ResponseMapper<>())
                .map(ShareImages::getImagePaths);
    }

    /**
     * No caller in the tree; it completes the red envelope activity the code names.
     */
    @Override
    public Observable<Object> requestVerify(String code) {
        // The result is widened to Object to fit the interface's return type.
        return ApiClient.INSTANCE.getApi().completeRedbagActivity(userId(), code)
                .map(new ResponseMapper<>())
                .map(result -> (Object) result);
    }

    @Override
    public Observable<ApiResult2> fetchStatus(String activityId) {
        return ApiClient.INSTANCE.getApi().checkActivity(userId(), activityId).map(new ResponseMapper<>());
    }

    /**
     * The action ("1", "2" ...) is the numeric dynamic type to shut for this project.
     */
    @Override
    public Observable<ApiResult> setFlag(String projectId, String action) {
        // A non-numeric action makes parseInt throw in the caller, before any Observable exists.
        return ApiClient.INSTANCE.getApi().shutDynamic(userId(), Integer.parseInt(action), "", projectId)
                .map(new ResponseMapper<>());
    }

    @Override
    public Observable<ResponseMessage> updateFollow(String projectId, int remindType) {
        return ApiClient.INSTANCE.getApi().addRemind(userId(), projectId, remindType).map(new ResponseMapper<>());
    }

    /**
     * Collection type "1" is a project; the server toggles the state and returns it.
     */
    @Override
    public Observable<ApiResult2> toggleFavorite(String projectId) {
        return ApiClient.INSTANCE.getApi().saveProjectCollect(userId(), projectId, "1").map(new ResponseMapper<>());
    }

    @Override
    public Observable<RedEnvelope> fetchEnvelope(String redEnvelopeId) {
        return ApiClient.INSTANCE.getApi().getRedbagActivity(userId(), redEnvelopeId).map(new ResponseMapper<>());
    }

    @Override
    public Observable<String> fetchCount(String projectId, String consultantId) {
        // Keyed by the agent id rather than the user id.
        String agentId = AccountManager.getInstance().getAccount().getAgentId();
        return ApiClient.INSTANCE.getApi().addServiceNumber(agentId, projectId, consultantId).map(new ResponseMapper<>());
    }

    /** The project's pictures and videos in their groups (the album). */
    public Observable<List<MediaGroup>> fetchPhotos(String projectId) {
        return ApiClient.INSTANCE.getApi().listProjectPhotos(userId(), projectId).map(new ResponseMapper<>());
    }

    /** One house type of a project with its plan. */
    public Observable<FamilyInfo> fetchFamilyInfo(String familyId) {
        // No user or city id is sent; the house type is found by its own id alone.
        return ApiClient.INSTANCE.getApi().getFamilyInfo(familyId).map(new ResponseMapper<>());
    }
}
