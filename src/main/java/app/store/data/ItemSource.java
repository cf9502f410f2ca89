/*
 * Loads ranked people as an observable list from given request parameters.
 */
package app.store.data;

import app.model.RankedPerson;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

public interface ItemSource {

    Observable<List<RankedPerson>> fetchItems(Map<String, String> params);
}
