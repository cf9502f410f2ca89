/*
 * Fetches one tab's project list for the current account through the API client and maps each
 * response with ResponseMapper.
 */
package app.feature.project.data;

import app.model.ApiResponse;
import app.model.FeedCard;
import app.network.ApiClient;

import account.service.AccountManager;
import core.net.ResponseMapper;

import io.reactivex.Observable;

/**
 * 实现数据仓库接口
 */
public class ProjectRepositoryImpl implements ProjectRepository {
  @Override
  public Observable<ApiResponse<FeedCard>> fetchProjects (String tabCode) {
    // The account number is read on every call, so each request uses whatever account
    // AccountManager holds at that moment.
    String accountNo = AccountManager.getInstance ().getAccount ().getAccountNo ();
    return ApiClient.INSTANCE.getApi ().getProjectList (accountNo, tabCode)
      .map (new ResponseMapper<> ());
  }
}
