/*
 * Wraps each red envelope request in a one-line call that adds the signed-in user's id and maps
 * the reply into its result type. The methods share no state and need no order. The user id, and
 * for the received list the current city company, are read afresh on every call.
 */
package app.redenvelope.data;

import account.service.AccountManager;
import app.model.ActivityList;
import app.model.ApiResponse;
import app.model.ApiResult2;
import app.model.AssistListResponse;
import app.model.ListDataWrapper;
import app.model.RedbagInfo;
import app.model.RedbagShare;
import app.network.ApiClient;
import app.service.CityManager;
import core.net.ResponseMapper;
import io.reactivex.Observable;

/**
 * The red envelopes of the signed-in agent beyond creating them: sharing one, its helpers, the
 * envelopes the agent received (listed, in detail, completed, cashed out) and the share-gift
 * activities. Every call reads the current account, so a user must be signed in.
 */
public class RedEnvelopeRemoteSource {

    public static String userId() {
        return AccountManager.getInstance().getAccount().getUserId();
    }

    public Observable<RedbagShare> share(String redbagId, String projectId) {
        return ApiClient.INSTANCE.getApi().shareRedbag(userId(), redbagId, projectId).map(new ResponseMapper<>());
    }

    public Observable<AssistListResponse> listAssists(String redbagId) {
        return ApiClient.INSTANCE.getApi().listRedbagAssists(userId(), redbagId).map(new ResponseMapper<>());
    }

    /** redbagType and timeType 0 take every type and every period; searchName may be empty. */
    public Observable<ApiResponse<RedbagInfo>> listReceived(int redbagType, int timeType, String searchName,
                                                            int page, int pageSize) {
        // The city company comes from the city currently selected, so switching city changes which
        // records the next page shows.
        String cityCompany = CityManager.getInstance().getCurrentCity().getCityCompany();
        return ApiClient.INSTANCE.getApi().listRedbagReceiveRecords(userId(), cityCompany, redbagType, timeType,
                searchName, page, pageSize).map(new ResponseMapper<>());
    }

    /**
     * Takes the id of the envelope use record, not the envelope id that share and cash take.
     */
    public Observable<ApiResult2> complete(String redbagUseId) {
        return ApiClient.INSTANCE.getApi().completeRedbagActivity(userId(), redbagUseId).map(new ResponseMapper<>());
    }

    public Observable<ApiResult2> cash(String redbagId) {
        return ApiClient.INSTANCE.getApi().cashRedbag(userId(), redbagId).map(new ResponseMapper<>());
    }

    /** The share-gift activities open to the agent's role. */
    public Observable<ActivityList> listActivities() {
        // The role type is sent with the user id; no city is passed in this request.
        String role = AccountManager.getInstance().getAccount().getRoleType();
        return ApiClient.INSTANCE.getApi().listActivities(userId(), role).map(new ResponseMapper<>());
    }

    /** The projects whose red envelopes are given for sharing. */
    public Observable<ListDataWrapper> listActivityProjects() {
        return ApiClient.INSTANCE.getApi().listRedbagActivities(userId()).map(new ResponseMapper<>());
    }

    /**
     * checkActivity and shareActivity take the same activity id. Nothing here links the two, so
     * calling check first is up to the caller.
     */
    public Observable<ApiResult2> checkActivity(String activityId) {
        return ApiClient.INSTANCE.getApi().checkActivity(userId(), activityId).map(new ResponseMapper<>());
    }

    public Observable<ApiResult2> shareActivity(String activityId) {
        return ApiClient.INSTANCE.getApi().shareActivity(userId(), activityId).map(new ResponseMapper<>());
    }
}
