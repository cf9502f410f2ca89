/*
 * Model side of the agent form: one call loads the agent to edit by id, the other posts the form's
 * field map. Both return Observables.
 */
package g.app.client.main.ui.company.data;

import g.app.client.main.model.CompanyDetail;
import g.app.client.main.model.SaveResult;

import io.reactivex.Observable;

import java.util.Map;

/**
 * Loads an agent for editing and saves the agent form.
 */
public interface CompanyFormModel {
    Observable<CompanyDetail> fetchDetail(String agentId);

    Observable<SaveResult> save(Map<String, String> params);
}
