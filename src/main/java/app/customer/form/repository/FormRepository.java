/*
 * Remote operations behind the customer form, each returning an RxJava Observable of an already
 * mapped payload. Submit takes the photos as one string rather than a list, so uploaded results
 * are joined before submitting.
 */
package app.customer.form.repository;

import app.model.ApiMessage;
import app.model.ImageItem;
import app.model.PreparationDetail;
import app.model.SmartOption;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;

/**
 * Remote calls of the customer recognition form: its detail, its option lists, photo upload and
 * submit.
 */
public interface FormRepository {
    Observable<PreparationDetail> getDetail(String preparationId);

    Observable<List<SmartOption>> getOptions(String type);

    Observable<ApiMessage> submit(Map<String, String> params, String photos);

    Observable<List<ImageItem>> uploadPhotos(List<MultipartBody.Part> parts);
}
