/*
 * Declares each profile operation as an Observable, and the user id is never a parameter because
 * implementations supply it. Most calls return ApiResult2, whose message the presenter shows.
 * uploadPictures feeds submitFeedback: the img string is built from the URLs of the returned
 * items.
 */
package app.ui.mine.model;

import java.util.List;

import account.model.Account;
import app.model.ApiResult2;
import app.model.ImageItem;
import app.model.LoginDeviceInfo;

import io.reactivex.Observable;

/**
 * The signed-in user's own profile as the screens the Mine tab opens read and change it: person
 * info and its forms, WeChat binding, login devices and feedback. Every call is for the account
 * stored by the login.
 */
public interface ProfileModel {

    /** The account from the server (getUserInfo), saved again in the account database. */
    Observable<Account> fetchAccount();

    /** Uploads the files (batchUpload) under the tag; the items carry their ids and URLs. */
    Observable<List<ImageItem>> uploadPictures(String uploadPath, List<String> paths);

    Observable<ApiResult2> updateHeadPhoto(String photo);

    Observable<ApiResult2> updateName(String name);

    /** sex is "1" for male and "2" for female. */
    Observable<ApiResult2> updateSex(String sex);

    /**
     * Needs the current password alongside the new one; the presenter refuses the request if
     * either is empty.
     */
    Observable<ApiResult2> updatePassword(String oldPassword, String newPassword);

    Observable<ApiResult2> updateWechatNumber(String wechatNumber);

    /** Binds the WeChat data to the account, with the code sent to the phone. */
    Observable<ApiResult2> bindWechat(String phone, String code, String type, String wechatData);

    /**
     * Only the result's message is used by the presenter; no other field is read.
     */
    Observable<ApiResult2> checkWeChat();

    Observable<List<LoginDeviceInfo>> listLoginLogs();

    /** img is the '|'-joined list of the uploaded picture URLs. */
    Observable<ApiResult2> submitFeedback(String feedback, String img);
}
