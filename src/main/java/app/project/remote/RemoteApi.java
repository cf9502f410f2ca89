/*
 * Declares the project detail fetch, the option-list fetch for a setting id, and a form submission
 * sent as key-value pairs.
 */
package app.project.remote;

import app.model.ApiMessage;
import app.model.ProjectDetail;
import app.model.SmartOption;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.List;

public interface RemoteApi {
    Observable<ProjectDetail> fetchDetail(String id, String type);
    Observable<List<SmartOption>> fetchItems(String settingId);
    Observable<ApiMessage> submitForm(HashMap<String, String> map);
}
