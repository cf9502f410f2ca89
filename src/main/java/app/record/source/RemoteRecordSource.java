/*
 * Implements RecordSource by requesting the records for the id from the shared API client and
 * passing each response through ResponseMapper.
 */
package app.record.source;

import app.model.KeyValueGroup;
import app.network.ApiClient;
import core.net.ResponseMapper;

import io.reactivex.Observable;

import java.util.List;

public class RemoteRecordSource implements RecordSource {
    @Override
    public Observable<List<KeyValueGroup>> loadRecords(String id) {
        return ApiClient.INSTANCE.getApi().getRecords(id)
                .map(new ResponseMapper<>());
    }
}
