/*
 * Sends the report form's requests to the API and maps each reply into the result type the form
 * expects. Each request is tagged with the signed-in user's id, read when the call is made.
 */
package app.report.ui.model;

import account.service.AccountManager;

import app.model.CertInfo;
import app.model.Customer;
import app.model.ReportResult;
import app.network.ApiClient;

import com.brinoza.business.city.api.ReportParams;

import core.net.ResponseMapper;

import io.reactivex.Observable;

import java.util.List;

public class ReportModelImpl implements ReportModel {
    public static String userId() {
        return AccountManager.getInstance().getAccount().getUserId();
    }

    @Override
    public Observable<ReportParams> loadReportParams() {
        return ApiClient.INSTANCE.getApi().getReportBefore(userId()).map(new ResponseMapper<>());
    }

    @Override
    public Observable<List<Customer>> searchCustomers(String searchName) {
        // searchName goes through as given; no trimming or empty check is made here.
        return ApiClient.INSTANCE.getApi().listCustomers(userId(), searchName).map(new ResponseMapper<>());
    }

    @Override
    public Observable<CertInfo> loadCertInfo(String projectId) {
        return ApiClient.INSTANCE.getApi().checkIdNumber(userId(), projectId).map(new ResponseMapper<>());
    }

    /**
     * The fifteen form values go to reportSave in the order of its parameters.
     */
    @Override
    public Observable<ReportResult> submit(String idCard, String customerName, String customerPhone, String projectId,
                                           String guideRuleId, String tags, String browsing, String concerns, String states,
                                           String type, String serialNumber, String remark, String customerFlag,
                                           String startDate, String endDate) {
        // All sixteen arguments are strings, so a swapped pair still compiles and only shows up as
        // wrong data on the server. Keep this list aligned with the parameter order of saveReport.
        return ApiClient.INSTANCE.getApi().saveReport(userId(), idCard, customerName, customerPhone, projectId,
                guideRuleId, tags, browsing, concerns, states, type, serialNumber, remark, customerFlag,
                startDate, endDate).map(new ResponseMapper<>());
    }
}
