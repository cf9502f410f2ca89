/*
 * Declares loading of grouped key-value records by id as an Observable.
 */
package app.record.source;

import app.model.KeyValueGroup;

import io.reactivex.Observable;

import java.util.List;

public interface RecordSource {
    Observable<List<KeyValueGroup>> loadRecords(String id);
}
