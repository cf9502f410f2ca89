/*
 * Validates the form values from CustomerFormView, puts them in a shared params map and submits it
 * through FormRepository. When there are new photos, it uploads them as multipart data before
 * submitting. loadPreparation must run first because it sets isEdit; in edit mode it also fetches
 * the stored record, whose id and photo string are kept for submitEdit. Each request is bound to
 * the fragment's lifecycle through RxLife and reports back through the view's callbacks.
 */
package app.customer.form;

import android.text.TextUtils;
import android.webkit.MimeTypeMap;

import androidx.fragment.app.Fragment;

import app.R;
import app.customer.form.repository.FormRepository;
import app.model.ApiMessage;
import app.model.ImageItem;
import app.model.PreparationDetail;
import app.model.SmartOption;

import core.mvp.BasePresenter;
import core.mvp.ErrorConsumer;
import core.mvp.LoadingTransformer;
import core.mvp.SuccessConsumer;
import com.rxjava.rxlife.ObservableLife;

import io.reactivex.ObservableSource;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class CustomerFormPresenter extends BasePresenter
        implements FormPresenter {

    /**
     * The view is also cast to Fragment for RxLife, so it must be an androidx Fragment or each
     * request throws ClassCastException.
     */
    public final CustomerFormView view;
    public final FormRepository model;

    /**
     * Shared across calls: submitForm writes every field, submitEdit adds id, and joinPhotoIds
     * submits the same map after the upload. Keys are overwritten on each submit and never
     * removed.
     */
    public HashMap<String, String> params;
    /**
     * Set from the loaded record in loadPreparation; ownerId holds that record's photo string,
     * which submitEdit passes as the photo argument of submit.
     */
    public String preparationId, ownerId;
    /**
     * Set by loadPreparation; submitForm reads it to choose between editing and creating.
     */
    public boolean isEdit;

    public CustomerFormPresenter(CustomerFormView view, FormRepository model) {
        this.view = view;
        this.model = model;
        this.params = new HashMap<>();
    }

    /**
     * Runs after uploadPhotos succeeds. It treats the result as a list of ImageItem, joins their
     * urls with '|' and submits params with that string. For urls u1 and u2 the builder holds
     * "u1|u2|", and the substring drops the trailing pipe, leaving "u1|u2".
     */
    private ObservableSource joinPhotoIds(List uploads) throws Exception {
        StringBuilder photoSB = new StringBuilder();
        for (ImageItem item : (List<ImageItem>) uploads) {
            photoSB.append(item.getUrl());
            photoSB.append("|");
        }
        String photoIds = photoSB.toString();
        photoIds = photoIds.substring(0, photoIds.length() - 1);
        return model.submit(params, photoIds);
    }

    /**
     * 获取文件mimetype
     */
    public final String getMimeType(String filePath) {
        String mimeType = null;
        String extension = MimeTypeMap.getFileExtensionFromUrl(filePath);
        if (extension != null) {
            MimeTypeMap mime = MimeTypeMap.getSingleton();
            mimeType = mime.getMimeTypeFromExtension(extension);
        }
        return mimeType;
    }

    /**
     * With photos, it builds one multipart form whose parts all use the field name "files",
     * uploads it, then submits through joinPhotoIds. With null or empty photos, it submits
     * directly with an empty photo string. Either success calls showSaveSuccess with the server
     * message.
     */
    public final void uploadPhotosAndSubmit(List<String> photos) {
        if (photos != null && photos.size() > 0) {
            // 批量上传图片
            MultipartBody.Builder builder = new MultipartBody.Builder();
            builder.setType(MultipartBody.FORM);
            for (int i = 0; i < photos.size(); i++) {
                // The file name is the text after the last '/': "/dcim/a.jpg" gives "a.jpg". A
                // path with no slash is used whole, since lastIndexOf returns -1.
                String fileName = photos.get(i).substring(photos.get(i).lastIndexOf("/") + 1);
                String type = getMimeType(photos.get(i));
                // An unknown type leaves the part without a content type.
                MediaType mimeType = type == null ? null : MediaType.parse(type);
                builder.addFormDataPart("files", fileName, RequestBody.create(
                        new File(photos.get(i)), mimeType));
            }
            List<MultipartBody.Part> parts = builder.build().parts();
            // Upload and submit form one chain, so a failed upload skips the submit and goes to
            // ErrorConsumer.
            ObservableLife submitSubscribe = (ObservableLife) model.uploadPhotos(parts)
                    // 第一步，上传图片；第二步，提交单据，取得反馈
                    .flatMap(this::joinPhotoIds)
                    .compose(new LoadingTransformer<>(view, false))
                    .as(com.rxjava.rxlife.RxLife.as((Fragment) view));
            submitSubscribe.subscribe(new SuccessConsumer<ApiMessage>(view) {
                        @Override
                        public void accept(ApiMessage msg) throws Exception {
                            super.accept(msg);
                            CustomerFormPresenter.this.view.showSaveSuccess(msg.getMessage());
                        }
                    },
                    new ErrorConsumer(view));
        } else {
            // 直接提交
            ObservableLife submitSubscribe = model.submit(params, "")
                    .compose(new LoadingTransformer<>(view))
                    .as(com.rxjava.rxlife.RxLife.as((Fragment) view));
            submitSubscribe.subscribe(new SuccessConsumer<ApiMessage>() {
                        @Override
                        public void accept(ApiMessage msg) throws Exception {
                            super.accept(msg);
                            CustomerFormPresenter.this.view.showSaveSuccess(msg.getMessage());
                        }
                    },
                    new ErrorConsumer(view));
        }
    }

    /**
     * Edit path: adds the record id and submits with ownerId, the loaded record's photo string.
     * Both values stay null unless loadPreparation's detail request has succeeded.
     */
    public final void submitEdit() {
        params.put("id", preparationId);
        ObservableLife submitSubscribe = model.submit(params, ownerId)
                .compose(new LoadingTransformer<>(view, false))
                .as(com.rxjava.rxlife.RxLife.as((Fragment) view));
        submitSubscribe.subscribe(new SuccessConsumer<ApiMessage>() {
                    @Override
                    public void accept(ApiMessage msg) throws Exception {
                        super.accept(msg);
                        CustomerFormPresenter.this.view.showSaveSuccess(msg.getMessage());
                    }
                },
                new ErrorConsumer(view));
    }


    /**
     * Records the mode first so submitForm later takes the right path. In edit mode it preloads
     * the options with isFirst false, which fills the picker without opening it, and it fetches
     * the stored record.
     */
    @Override
    public void loadPreparation(boolean isChange, String preparationId) {
        isEdit = isChange;
        if (isChange) {
            loadApartments(false, "apartment");
            ObservableLife submitSubscribe = model.getDetail(preparationId)
                    .compose(new LoadingTransformer<>())
                    .as(com.rxjava.rxlife.RxLife.as((Fragment) view));
            submitSubscribe.subscribe(new SuccessConsumer<PreparationDetail>() {
                        @Override
                        public void accept(PreparationDetail detail) throws Exception {
                            super.accept(detail);
                            // Keeps the id and photo string for submitEdit before passing the
                            // record to the view.
                            CustomerFormPresenter.this.preparationId = detail.getId();
                            ownerId = detail.getPhotos();
                            CustomerFormPresenter.this.view.showDetail(detail);
                        }
                    },
                    new ErrorConsumer());
        }
    }

    /**
     * Checks the fields in a fixed order and stops at the first empty one with its hint, so each
     * attempt shows at most one message. preparationId, customerId, projectId and photos are not
     * checked.
     */
    @Override
    public void submitForm(
            String preparationId, String customerId, String projectId, String fullName, String gender,
            String phone, String idNumber, String relation, String intentionPier, String apartment,
            String intentionalArea, String recognizeTimeStr, List<String> photos) {
        if (TextUtils.isEmpty(fullName)) {
            view.showToastById(R.string.full_name_should_not_be_empty);
            return;
        }
        if (TextUtils.isEmpty(gender)) {
            view.showToastById(R.string.gender_hint);
            return;
        }
        if (TextUtils.isEmpty(phone)) {
            view.showToastById(R.string.x_customer_form_phone_hint);
            return;
        }
        if (TextUtils.isEmpty(idNumber)) {
            view.showToastById(R.string.x_customer_form_id_number_hint);
            return;
        }
        if (TextUtils.isEmpty(relation)) {
            view.showToastById(R.string.x_customer_form_relation_hint);
            return;
        }
        if (TextUtils.isEmpty(intentionPier)) {
            view.showToastById(R.string.customer_form_intention_pier_hint);
            return;
        }
        if (TextUtils.isEmpty(apartment)) {
            view.showToastById(R.string.customer_form_apartment_hint);
            return;
        }
        if (TextUtils.isEmpty(intentionalArea)) {
            view.showToastById(R.string.intentional_area_should_not_be_empty);
            return;
        }
        if (TextUtils.isEmpty(recognizeTimeStr)) {
            view.showToastById(R.string.x_customer_form_recognize_date_hint);
            return;
        }

        // 上传数据
        params.put("preparationId", preparationId);
        params.put("customerId", customerId);
        params.put("projectId", projectId);
        params.put("fullName", fullName);
        params.put("gender", gender);
        params.put("phone", phone);
        params.put("idNumber", idNumber);
        params.put("relation", relation);
        params.put("intentionPier", intentionPier);
        params.put("apartment", apartment);
        params.put("intentionalArea", intentionalArea);
        params.put("recognizeTimeStr", recognizeTimeStr);

        // Edit mode ignores the photos argument and resubmits the stored photo string.
        if (isEdit) {
            // 修改状态
            submitEdit();
        } else {
            uploadPhotosAndSubmit(photos);
        }
    }

    /**
     * Fetches the options for billId and builds a parallel list of their keys, so label i names
     * option i; the view relies on this pairing to map a picked row back to its value.
     */
    @Override
    public void loadApartments(boolean isFirst, String billId) {
        ObservableLife submitSubscribe = model.getOptions(billId)
                .compose(new LoadingTransformer<>())
                .as(com.rxjava.rxlife.RxLife.as((Fragment) view));
        submitSubscribe.subscribe(new SuccessConsumer<List<SmartOption>>() {
                    @Override
                    public void accept(List<SmartOption> approves) throws Exception {
                        super.accept(approves);
                        List<String> approveLists = new ArrayList<>();
                        for (int x = 0; x < approves.size(); x++) {
                            approveLists.add(approves.get(x).getKey());
                        }
                        CustomerFormPresenter.this.view.showApartments(isFirst, approves, approveLists);
                    }
                },
                new ErrorConsumer());
    }
}
