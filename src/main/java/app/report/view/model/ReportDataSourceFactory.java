/*
 * Requests the commission summary for the signed-in user. It reads the user id at call time and
 * passes the project id and filter map on unchanged.
 */
package app.report.view.model;

import account.service.AccountManager;

import app.model.ReportSummary;
import app.network.ApiClient;

import core.net.ResponseMapper;

import io.reactivex.Observable;

import java.util.Map;

public class ReportDataSourceFactory implements ReportDataSourceContract {
    /**
     * The receivable summary (specialSelect/findReceivableMoneyCount) of the project, or of the
     * user's own when none is given, for the filters (type, startDate, endDate).
     */
    @Override
    public Observable<ReportSummary> getSummary(String projectId, Map<String, String> params) {
        String userId = AccountManager.getInstance().getAccount().getUserId();
        // params is neither copied nor checked here, so the caller's keys reach the request as
        // given.
        return ApiClient.INSTANCE.getApi().getReceivableMoneyCount(userId, projectId, params).map(new ResponseMapper<>());
    }
}
