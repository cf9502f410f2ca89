/*
 * Loads one page of shared articles for the signed-in agent, using the project id, type and share
 * type carried by ShareType plus the page number and size, and unwraps the reply through
 * ResponseMapper.
 */
package g.i.a.b.q.teams.remote;

import core.net.ResponseMapper;
import account.service.AccountManager;
import app.model.ApiResponse;
import app.model.Article;
import app.model.ShareType;
import app.network.ApiClient;
import com.realty.business.main.ui.share.remote.ProjectShareDataSource;

import io.reactivex.Observable;

public class TeamMemberRemoteSource implements TeamMemberSource, ProjectShareDataSource {
    @Override
    public Observable<ApiResponse<Article>> fetchMembers(ShareType shareType, int pageNumber, int pageSize) {
        // The agent id is read on each call, so every request goes out for whichever account is
        // signed in at that moment.
        String agentId = AccountManager.getInstance().getAccount().getAgentId();
        return ApiClient.INSTANCE.getApi().getShareList(agentId, shareType.getProjectId(), shareType.getType(), shareType.getShareType(), pageNumber, pageSize).map(new ResponseMapper<>());
    }

    @Override
    public Observable<ApiResponse<Article>> fetchList(ShareType shareType, int pageNumber, int pageSize) {
        // Both interfaces share the same request, so a change to fetchMembers also changes what
        // fetchList returns.
        return fetchMembers(shareType, pageNumber, pageSize);
    }
}
