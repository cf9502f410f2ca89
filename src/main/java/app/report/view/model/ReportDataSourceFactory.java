package app.report.view.model;

import account.service.AccountManager;

import app.model.ReportSummary;
import app.network.ApiClient;
import app.service.CityManager;

import core.net.ResponseMapper;

import io.reactivex.Observable;

import java.util.Map;

public class ReportDataSourceFactory implements ReportDataSourceContract {
    /**
     * The summary endpoint is scoped by user and city company; the project and filters are not
     * sent.
     */
    @Override
    public Observable<ReportSummary> getSummary(String projectId, Map<String, String> params) {
        String userId = AccountManager.getInstance().getAccount().getUserId();
        String cityCompany = CityManager.getInstance().getCurrentCity().getCityCompany();
        return ApiClient.INSTANCE.getApi().getAmountSummary(userId, cityCompany).map(new ResponseMapper<>());
    }
}
