/*
 * Supplies one page of red envelopes by page number and size, and the summary totals for the
 * header.
 */
package app.envelope.list.data;

import app.model.ApiResponse;
import app.model.CustomerSummary;
import app.model.RedbagInfo2;

import io.reactivex.Observable;

public interface RedEnvelopeListDataSource {
    Observable<ApiResponse<RedbagInfo2>> fetchEnvelopeList(int page, int pageSize);

    Observable<CustomerSummary> fetchAccountInfo();
}
