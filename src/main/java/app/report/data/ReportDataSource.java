package app.report.data;

import app.model.AccountInfo;
import app.model.ApiResult2;

import h.a.e_2;

/**
 * Report data calls; the implementation passes each response through a ResponseMapper.
 */
public interface ReportDataSource {
    e_2<AccountInfo> fetchList();

    e_2<ApiResult2> fetchDetail(String userId);
}
