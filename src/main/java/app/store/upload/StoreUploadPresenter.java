/*
 * Drives the store edit screen: subscribe loads the store info by id and passes it to the view,
 * and uploadFile sends one image. An upload is two chained requests. First the file goes up as
 * multipart form data. Then the returned image items' ids are joined with "|" and sent with params
 * to save the store, and the save result's message goes to the view. setStoreId must run before
 * subscribe, since it sets both the id used for the info request and the "id" entry in params.
 * Both requests are bound to the view's lifecycle, so the view must be a Fragment.
 */
package app.store.upload;

import android.webkit.MimeTypeMap;

import androidx.fragment.app.Fragment;

import app.model.ImageItem;
import app.model.StoreSaveResult;
import app.model.StoreWrapper;
import app.store.upload.data.StoreDataSource;

import core.mvp.BasePresenter;
import core.mvp.ErrorConsumer;
import core.mvp.LoadingTransformer;
import core.mvp.SuccessConsumer;

import io.reactivex.ObservableSource;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class StoreUploadPresenter extends BasePresenter implements UploadPresenter {
    //上传图片View呈现
    public final UploadView view;
    //Upload数据源
    public final StoreDataSource repository;
    //storeinfo
    public StoreWrapper storeInfo;
    public String storeId = "";
    //接口参数
    public HashMap<String, String> params;
    //图片上传队列
    public List<String> filePaths;

    public StoreUploadPresenter(UploadView view, StoreDataSource repository) {
        this.view = view;
        this.repository = repository;
        params = new HashMap<>();
        filePaths = new ArrayList<>();

    }

    @Override
    public void subscribe() {
        super.subscribe();
        repository.getStoreInfo(storeId)
                .compose(new LoadingTransformer<>(view, false))
                .as(com.rxjava.rxlife.RxLife.as((Fragment) view))
                .subscribe(new SuccessConsumer<StoreWrapper>(view) {
                    @Override
                    public void accept(StoreWrapper storeWrapper) throws Exception {
                        super.accept(storeWrapper);
                        storeInfo = storeWrapper;
                        // Once the info has loaded, params holds "flag" = "3" next to "id", and
                        // saveStore later sends this map.
                        params.put("flag", "3");
                        view.showStoreInfo(storeWrapper.getStoreManage());
                    }
                }, new ErrorConsumer(view));
    }

    @Override
    public void uploadFile(String absolutePath) {
        if ("".equals(absolutePath)) {
            return;
        }
        // The queue is cleared first so that only the newest path is uploaded.
        filePaths.clear();
        filePaths.add(absolutePath);
        uploadFiles();
    }

    @Override
    public void setStoreId(String data) {
        storeId = data;
        params.put("id", data);
    }

    /**
     * Joins the ids with "|" and drops the trailing separator; for ids 7 and 9 the builder holds
     * "7|9|" and "7|9" is sent.
     */
    private ObservableSource buildUploadIds(List data) throws Exception {
        StringBuilder builder = new StringBuilder();
        List<ImageItem> imageIds = data;
        for (ImageItem item : imageIds) {
            builder.append(item.getId());
            builder.append("|");
        }
        return repository.saveStore(params, builder.toString().substring(0, builder.length() - 1));
    }

    /**
     * Returns the MIME type for the URL's extension, or null when there is no extension or no
     * known type for it.
     */
    public final String getMimeType(String url) {
        String ex = MimeTypeMap.getFileExtensionFromUrl(url);
        String type = null;
        if (ex != null) {
            type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(ex);
        }
        return type;
    }

    /**
     * 上传图片文件
     */
    public final void uploadFiles() {
        MultipartBody.Builder builder = new MultipartBody.Builder();
        builder.setType(MultipartBody.FORM);
        for (int i = 0; i < filePaths.size(); i++) {
            String fileName = filePaths.get(i).substring(filePaths.get(i).lastIndexOf("/") + 1);
            String type = getMimeType(filePaths.get(i));
            // A null type gives the part a null media type instead of a guessed one.
            MediaType mediaType = type == null ? null : MediaType.parse(type);
            // Each file becomes a form part named "files", named after the text following the last
            // slash; for example "/a/b/c.jpg" gives "c.jpg".
            builder.addFormDataPart("files", fileName, RequestBody.create(new File(filePaths.get(i)), mediaType));
        }
        List<MultipartBody.Part> parts = builder.build().parts();
        ((com.rxjava.rxlife.ObservableLife) repository.uploadPictures2(parts)
                .flatMap(data -> buildUploadIds(data))
                .compose(new LoadingTransformer<>(view, false))
                .as(com.rxjava.rxlife.RxLife.as((Fragment) view)))
                .subscribe(new SuccessConsumer<StoreSaveResult>(view) {
                    @Override
                    public void accept(StoreSaveResult data) throws Exception {
                        super.accept(data);
                        view.onUploadSuccess(data.getMessage());
                    }
                }, new ErrorConsumer(view));
    }
}
