package app.record.source;

import app.model.KeyValueGroup;
import app.network.ApiClient;
import core.http.ResponseMapper;

import h.a.e_2;

import java.util.List;

public class RemoteRecordSource implements RecordSource {
    @Override
    public e_2<List<KeyValueGroup>> loadRecords(String id) {
        // Fetches records through the shared API client and maps the raw response with
        // ResponseMapper.
        return ApiClient.INSTANCE.getApi().getRecords(id)
                .v(new ResponseMapper<>());
    }
}
