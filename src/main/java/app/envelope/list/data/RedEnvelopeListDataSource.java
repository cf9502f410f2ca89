package app.envelope.list.data;

import app.model.ApiResponse;
import app.model.CustomerSummary;
import app.model.RedbagInfo2;

import h.a.e_2;

/**
 * Source of the envelope pages and the account summary used by the list screen.
 */
public interface RedEnvelopeListDataSource {
    e_2<ApiResponse<RedbagInfo2>> fetchEnvelopeList(int page, int pageSize);

    e_2<CustomerSummary> fetchAccountInfo();
}
