/*
 * Validates the project edit form and submits it through a ProjectRemoteSource. Title, description
 * and id are checked in that order, and the first empty one triggers its view message and stops
 * the submit. With pictures, the files are uploaded as one multipart form, and flatMap then
 * submits the project with the returned ids joined by "|". Without pictures, the project is
 * submitted with an empty id string. Both paths show loading, bind to the fragment's lifecycle and
 * call onSubmitSuccess on the result.
 */
package app.project.edit;

import android.text.TextUtils;
import android.webkit.MimeTypeMap;

import androidx.fragment.app.Fragment;

import app.model.ImageItem;
import com.app.client.main.project.edit.data.ProjectRemoteSource;
import core.mvp.BasePresenter;
import core.mvp.ErrorConsumer;
import core.mvp.LoadingTransformer;
import core.mvp.SuccessConsumer;

import io.reactivex.ObservableSource;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import java.io.File;
import java.util.List;

public class ProjectEditPresenterImpl extends BasePresenter implements ProjectEditPresenter {

    public final ProjectEditView view;
    public final ProjectRemoteSource remoteSource;

    public ProjectEditPresenterImpl(ProjectEditView view, ProjectRemoteSource remoteSource) {
        this.view = view;
        this.remoteSource = remoteSource;
    }

    // Joins the uploaded picture ids with "|" and submits the project with them
    private ObservableSource<String> joinPictureIds(String description, String title, String id, String option, List<ImageItem> items) throws Exception {
        StringBuilder ids = new StringBuilder();
        for(ImageItem item: items) {
            ids.append(item.getId()).append("|");
        }
        // Drops the trailing "|": for ids a and b the builder holds "a|b|" and substring yields
        // "a|b". With an empty item list the end index is -1, so substring throws and
        // ErrorConsumer receives the error.
        return remoteSource.submitProject(description, title, ids.toString().substring(0, ids.length() - 1), id, option);
    }

    /**
     * Maps the URL's file extension to a MIME type, for example .jpg to image/jpeg. It returns
     * null when the extension is unknown, and the part is then created with no media type.
     */
    public final String getMimeType(String url) {
        String parentType = null;
        String extension = MimeTypeMap.getFileExtensionFromUrl(url);
        if (extension != null) {
            MimeTypeMap mime = MimeTypeMap.getSingleton();
            parentType = mime.getMimeTypeFromExtension(extension);
        }
        return parentType;
    }

    @Override
    public void submitProjectEdit(String description, String title, List<String> pictures, String id, String option) {
        if(TextUtils.isEmpty(title)) {
            view.showTitleEmpty();
            return;
        }
        if(TextUtils.isEmpty(description)) {
            view.showDescriptionEmpty();
            return;
        }
        if(TextUtils.isEmpty(id)) {
            view.showOwnerEmpty();
            return;
        }
        if(pictures != null && pictures.size() != 0) {
            MultipartBody.Builder builder = new MultipartBody.Builder();
            builder.setType(MultipartBody.FORM);
            for (int i = 0; i < pictures.size(); i++) {
                // Takes the text after the last "/", so "/data/x/img_1.jpg" gives "img_1.jpg";
                // every part shares the field name "files".
                String fileName = pictures.get(i).substring(pictures.get(i).lastIndexOf("/") + 1);
                String type = getMimeType(pictures.get(i));
                MediaType fileType = type == null ? null : MediaType.parse(type);
                builder.addFormDataPart("files", fileName, RequestBody.create(new File(pictures.get(i)), fileType));
            }
            List<MultipartBody.Part> fileList = builder.build().parts();
            remoteSource.uploadPictures(fileList)
                    .flatMap(items -> joinPictureIds(description, title, id, option, items))
                    .compose(new LoadingTransformer<>(view))
                    .as(com.rxjava.rxlife.RxLife.as((Fragment)view))
                    .subscribe(new SuccessConsumer<String>(view) {
                        @Override
                        public void accept(String s) throws Exception {
                            super.accept(s);
                            view.onSubmitSuccess();
                        }
                    }, new ErrorConsumer(view));
        } else {
            remoteSource.submitProject(description, title, "", id, option)
                    .compose(new LoadingTransformer<>(view))
                    .as(com.rxjava.rxlife.RxLife.as((Fragment)view))
                    .subscribe(new SuccessConsumer<String>(view) {
                        @Override
                        public void accept(String s) throws Exception {
                            super.accept(s);
                            view.onSubmitSuccess();
                        }
                    }, new ErrorConsumer(view));
        }
    }
}
