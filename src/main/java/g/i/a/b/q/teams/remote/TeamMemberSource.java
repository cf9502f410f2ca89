/*
 * Contract for fetching one page of articles for a ShareType, by page number and size.
 */
package g.i.a.b.q.teams.remote;

import app.model.ApiResponse;
import app.model.Article;
import app.model.ShareType;

import io.reactivex.Observable;

public interface TeamMemberSource {
    Observable<ApiResponse<Article>> fetchMembers(ShareType shareType, int pageNumber, int pageSize);
}
