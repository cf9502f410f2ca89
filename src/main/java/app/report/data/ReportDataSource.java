package app.report.data;

import app.model.AccountInfo;
import app.model.ApiResult2;

import io.reactivex.Observable;

/**
 * Report data calls; the implementation passes each response through a ResponseMapper.
 */
public interface ReportDataSource {
    Observable<AccountInfo> fetchList();

    Observable<ApiResult2> fetchDetail(String userId);

    // The useful expressions that fetchList reads: add, change and delete one.

    Observable<ApiResult2> addLanguage(String content);

    Observable<ApiResult2> updateLanguage(String languageId, String content);

    Observable<ApiResult2> deleteLanguage(String languageId);
}
