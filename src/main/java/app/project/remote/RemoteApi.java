package app.project.remote;

import app.model.ApiMessage;
import app.model.ProjectDetail;
import app.model.SmartOption;

import h.a.e_2;

import java.util.HashMap;
import java.util.List;

/**
 * Remote calls for a project's detail, its option list and form submission.
 */
public interface RemoteApi {
    e_2<ProjectDetail> fetchDetail(String id, String type);
    e_2<List<SmartOption>> fetchItems(String settingId);
    e_2<ApiMessage> submitForm(HashMap<String, String> map);
}
