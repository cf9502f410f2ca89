/*
 * Drives the company form: on start it loads an existing company into the view when an id was
 * given, and on submit it checks the name, writes the fields into the shared params map and saves
 * them. When a picture path is given, the file is sent as one multipart part first, and the save
 * runs only after the upload returns, with the returned image ids joined into one string. Both
 * requests show loading through the view and are bound to the fragment's lifecycle, so the view
 * must be a Fragment.
 */
package app.module.city.business.view.companyadd;

import android.text.TextUtils;
import android.webkit.MimeTypeMap;

import androidx.fragment.app.Fragment;

import app.company.data.CompanySource;
import app.model.CompanyWrapper;
import app.model.ImageItem;
import app.model.SaveResult;

import core.mvp.BasePresenter;
import core.mvp.ErrorConsumer;
import core.mvp.LoadingTransformer;
import core.mvp.SuccessConsumer;

import com.rxjava.rxlife.RxLife;

import io.reactivex.Observable;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import java.io.File;
import java.util.HashMap;
import java.util.List;

/**
 * Loads the company being edited and saves the form: a picked licence picture is uploaded first
 * and saved by its id, as the store form saves its pictures.
 */
public class CompanyAddPresenter extends BasePresenter {

    public final CompanyAddView view;
    public final CompanySource source;
    public final String companyId;
    /**
     * Form fields kept across calls: start puts the company id here, so every later submit of an
     * edited company sends that id together with the fields.
     */
    public final HashMap<String, String> params = new HashMap<>();

    public CompanyAddPresenter(CompanyAddView view, CompanySource source, String companyId) {
        this.view = view;
        this.source = source;
        this.companyId = companyId;
    }

    @Override
    public void start() {
        super.start();
        // Without a company id the form adds a new company.
        if (TextUtils.isEmpty(companyId)) {
            return;
        }
        // Stored before the load so that a submit sends the id even if the load fails or is still
        // running.
        params.put("id", companyId);
        // RxLife binds the request to the fragment's lifecycle through this cast; a view that is
        // not a Fragment throws ClassCastException here.
        source.getCompanyManage(companyId)
                .compose(new LoadingTransformer<>(view))
                .as(RxLife.as((Fragment) view))
                .subscribe(new SuccessConsumer<CompanyWrapper>(view) {
                    @Override
                    public void accept(CompanyWrapper wrapper) throws Exception {
                        super.accept(wrapper);
                        view.showCompany(wrapper.getCompanyManage());
                    }
                }, new ErrorConsumer(view));
    }

    /**
     * The name is required; picturePath is "" when no licence picture was picked.
     */
    public void submit(String companyName, String userName, String phone, String area, String address, String picturePath) {
        // An empty or null name stops here, before any field is written to params and before any
        // request is made.
        if (TextUtils.isEmpty(companyName)) {
            view.showEmptyName();
            return;
        }
        params.put("companyName", companyName);
        params.put("userName", userName);
        params.put("phone", phone);
        params.put("area", area);
        params.put("address", address);
        Observable<SaveResult> save;
        if (TextUtils.isEmpty(picturePath)) {
            save = source.saveCompany(params, "");
        } else {
            // The file name is the text after the last slash, for example "/a/b/lic.jpg" gives
            // "lic.jpg"; a path with no slash is kept whole, because lastIndexOf returns -1 and
            // the substring starts at 0.
            String fileName = picturePath.substring(picturePath.lastIndexOf("/") + 1);
            // The MIME type is looked up from the extension; an unknown extension gives null, and
            // the request body is then created with no media type.
            String type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(MimeTypeMap.getFileExtensionFromUrl(picturePath));
            // Only the parts are kept from the built body, because uploadPictures takes them as a
            // list.
            List<MultipartBody.Part> parts = new MultipartBody.Builder().setType(MultipartBody.FORM)
                    .addFormDataPart("files", fileName, RequestBody.create(new File(picturePath), type == null ? null : MediaType.parse(type)))
                    .build().parts();
            // flatMap starts the save only after the upload has emitted, so a failed upload never
            // saves and its error reaches the same ErrorConsumer.
            save = source.uploadPictures(parts).flatMap(images -> source.saveCompany(params, ids(images)));
        }
        save.compose(new LoadingTransformer<>(view, false))
                .as(RxLife.as((Fragment) view))
                .subscribe(new SuccessConsumer<SaveResult>(view) {
                    @Override
                    public void accept(SaveResult result) throws Exception {
                        super.accept(result);
                        view.onSaved(result.getMessage());
                    }
                }, new ErrorConsumer(view));
    }

    /**
     * Joins the ids with "|" and adds no separator at either end: ids 7 and 9 give "7|9", one id
     * gives just that id, and an empty list gives "".
     */
    private static String ids(List<ImageItem> images) {
        StringBuilder builder = new StringBuilder();
        for (ImageItem image : images) {
            builder.append(builder.length() == 0 ? "" : "|").append(image.getId());
        }
        return builder.toString();
    }
}
