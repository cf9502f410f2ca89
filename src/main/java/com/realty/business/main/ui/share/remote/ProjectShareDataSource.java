/*
 * Contract for loading share material one page at a time: callers pass the share type, page number
 * and page size, and get the response envelope as an Observable.
 */
package com.realty.business.main.ui.share.remote;

import app.model.ApiResponse;
import app.model.Article;
import app.model.ShareType;

import io.reactivex.Observable;

/**
 * One page of share material (articles, posts, project pictures) for a share type.
 */
public interface ProjectShareDataSource {
    Observable<ApiResponse<Article>> fetchList(ShareType shareType, int pageNumber, int pageSize);
}
