package app.record.source;

import app.model.KeyValueGroup;

import h.a.e_2;

import java.util.List;

/**
 * Loads the key-value groups that belong to the given id.
 */
public interface RecordSource {
    e_2<List<KeyValueGroup>> loadRecords(String id);
}
