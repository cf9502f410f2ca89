/*
 * Each profile call gets the API from ApiClient and the user id from AccountManager at call time,
 * then maps the raw response through ResponseMapper. fetchAccount is the exception and goes to the
 * account service instead. uploadPictures first builds a multipart form from local file paths and
 * then passes its parts to the upload endpoint.
 */
package app.ui.mine.model;

import android.webkit.MimeTypeMap;

import java.io.File;
import java.util.List;
import java.util.Locale;

import account.model.Account;
import account.service.AccountManager;
import app.model.ApiResult2;
import app.model.ApiService;
import app.model.ImageItem;
import app.model.LoginDeviceInfo;
import app.network.ApiClient;

import core.net.ResponseMapper;

import io.reactivex.Observable;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class ProfileModelImpl implements ProfileModel {

    /**
     * Read again on every request, so a change of signed-in account takes effect on the next call.
     */
    private static String userId() {
        return AccountManager.getInstance().getAccount().getUserId();
    }

    private static ApiService api() {
        return ApiClient.INSTANCE.getApi();
    }

    @Override
    public Observable<Account> fetchAccount() {
        return AccountManager.getService().getUserInfo();
    }

    /**
     * Every file goes under the form name "files", named by the text after its last "/" and typed
     * by its extension, as the other upload screens send them.
     */
    @Override
    public Observable<List<ImageItem>> uploadPictures(String uploadPath, List<String> paths) {
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        for (String path : paths) {
            // The extension is the text after the last '.', lowercased; for example
            // "/sdcard/a/photo.JPG" gives "jpg". A path with no '.' is used whole as the
            // extension.
            String type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(
                    path.substring(path.lastIndexOf('.') + 1).toLowerCase(Locale.ROOT));
            // An extension that MimeTypeMap does not know falls back to a generic binary type, so
            // every part still has a content type.
            if (type == null) {
                type = "application/octet-stream";
            }
            // The file name is the text after the last '/', so "/sdcard/a/photo.JPG" becomes
            // "photo.JPG", and a path with no '/' is used whole. The file is read only when the
            // request body is written.
            builder.addFormDataPart("files", path.substring(path.lastIndexOf("/") + 1),
                    RequestBody.create(new File(path), MediaType.parse(type)));
        }
        // uploadPath is passed as the upload tag, and the parts are sent as a list rather than as
        // the built body.
        return api().uploadPictures(userId(), uploadPath, builder.build().parts()).map(new ResponseMapper<>());
    }

    @Override
    public Observable<ApiResult2> updateHeadPhoto(String photo) {
        return api().updateHeadPhoto(userId(), photo).map(new ResponseMapper<>());
    }

    @Override
    public Observable<ApiResult2> updateName(String name) {
        return api().updateName(userId(), name).map(new ResponseMapper<>());
    }

    @Override
    public Observable<ApiResult2> updateSex(String sex) {
        return api().updateSex(userId(), sex).map(new ResponseMapper<>());
    }

    @Override
    public Observable<ApiResult2> updatePassword(String oldPassword, String newPassword) {
        return api().updatePassword(userId(), oldPassword, newPassword).map(new ResponseMapper<>());
    }

    @Override
    public Observable<ApiResult2> updateWechatNumber(String wechatNumber) {
        return api().updateWechatNumber(userId(), wechatNumber).map(new ResponseMapper<>());
    }

    @Override
    public Observable<ApiResult2> bindWechat(String phone, String code, String type, String wechatData) {
        return api().bindWechat(userId(), phone, code, type, wechatData).map(new ResponseMapper<>());
    }

    @Override
    public Observable<ApiResult2> checkWeChat() {
        return api().checkWeChat(userId()).map(new ResponseMapper<>());
    }

    @Override
    public Observable<List<LoginDeviceInfo>> listLoginLogs() {
        return api().listMyLoginLogs(userId()).map(new ResponseMapper<>());
    }

    @Override
    public Observable<ApiResult2> submitFeedback(String feedback, String img) {
        return api().submitUserFeedback(userId(), feedback, img).map(new ResponseMapper<>());
    }
}
