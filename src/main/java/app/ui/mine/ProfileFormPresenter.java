/*
 * Every form passes through one shared send path. That path shows a loading dialog, binds the
 * request to the view's Fragment lifecycle, and hands the server's message to view.onResult. Each
 * save checks its fields in order and stops at the first empty one. The gender, password and phone
 * saves write to the local account store inside doOnNext, so the write happens only after the
 * request has emitted a result. Verification codes and phone changes go through ShareRemote; every
 * other call goes through ProfileModel.
 */
package app.ui.mine;

import android.text.TextUtils;

import androidx.fragment.app.Fragment;

import com.rxjava.rxlife.RxLife;

import java.util.List;

import account.service.AccountManager;
import app.R;
import app.model.ApiResult2;
import app.model.ImageItem;
import app.share.remote.ShareRemote;
import app.share.remote.ShareRemoteImpl;
import app.ui.mine.model.ProfileModel;
import app.ui.mine.model.ProfileModelImpl;

import core.api.VerifyCode;
import core.mvp.BasePresenter;
import core.mvp.ErrorConsumer;
import core.mvp.LoadingTransformer;
import core.mvp.SuccessConsumer;

import io.reactivex.Observable;

/**
 * Checks and sends the profile forms. An empty field is refused with its message and nothing is
 * sent; a change the account database keeps (gender, phone, password) is stored there once the
 * server took it. The view must be a Fragment, whose lifecycle the requests are bound to.
 */
public class ProfileFormPresenter extends BasePresenter {

    public final ProfileFormView view;
    public final ProfileModel model;
    // The verification code and the phone change (sendCode, updatePhone).
    public final ShareRemote phoneRemote;

    public ProfileFormPresenter(ProfileFormView view) {
        // Uses the concrete ProfileModelImpl and ShareRemoteImpl. The three-argument constructor
        // lets a caller supply other implementations.
        this(view, new ProfileModelImpl(), new ShareRemoteImpl());
    }

    public ProfileFormPresenter(ProfileFormView view, ProfileModel model, ShareRemote phoneRemote) {
        this.view = view;
        this.model = model;
        this.phoneRemote = phoneRemote;
    }

    private static String userId() {
        // Reads the signed-in account on each call, so an account must exist when a save is made.
        return AccountManager.getInstance().getAccount().getUserId();
    }

    /** Refuses an empty value with its message. */
    private boolean isEmpty(String value, int messageId) {
        // Null and "" are refused, but a string of only spaces passes and is sent.
        if (TextUtils.isEmpty(value)) {
            view.showToastById(messageId);
            return true;
        }
        return false;
    }

    public void saveName(String name) {
        if (!isEmpty(name, R.string.profile_nickname_empty)) {
            send(model.updateName(name));
        }
    }

    /** sex is "1" for male and "2" for female. */
    public void saveSex(String sex) {
        if (!isEmpty(sex, R.string.profile_gender_empty)) {
            // The user id is read before the request starts, so the local update goes to the
            // account that was signed in when the form was saved.
            String userId = userId();
            // A failed request emits no item, so doOnNext does not run and the stored gender stays
            // unchanged.
            send(model.updateSex(sex).doOnNext(result -> AccountManager.getService().updateAccountGender(userId, sex)));
        }
    }

    public void saveWechatNumber(String number) {
        if (!isEmpty(number, R.string.profile_wechat_number_empty)) {
            send(model.updateWechatNumber(number));
        }
    }

    public void savePassword(String oldPassword, String newPassword) {
        // The old password is checked first; because && stops early, only the old-password message
        // shows when both fields are empty.
        if (!isEmpty(oldPassword, R.string.profile_old_password_empty)
                && !isEmpty(newPassword, R.string.profile_new_password_empty)) {
            String userId = userId();
            send(model.updatePassword(oldPassword, newPassword)
                    .doOnNext(result -> AccountManager.getService().updateAccountPassword(userId, newPassword)));
        }
    }

    /** Sends a verification code to the phone; the server keeps it for the change or the binding. */
    public void sendCode(String phone) {
        if (isEmpty(phone, R.string.profile_phone_empty)) {
            return;
        }
        phoneRemote.fetchVerifyCode(phone)
                .compose(new LoadingTransformer<>(view, false))
                .as(RxLife.as((Fragment) view))
                .subscribe(new SuccessConsumer<VerifyCode>(view) {
                    @Override
                    public void accept(VerifyCode code) throws Exception {
                        super.accept(code);
                        // The toast only confirms the request; the code itself is never stored or
                        // read here.
                        view.showToastById(R.string.profile_code_sent);
                    }
                }, new ErrorConsumer(view));
    }

    /** The account's phone becomes the new one with the code the server sent to it. */
    public void savePhone(String phone, String code) {
        if (!isEmpty(phone, R.string.profile_phone_empty) && !isEmpty(code, R.string.profile_code_empty)) {
            String userId = userId();
            send(phoneRemote.updatePhone(phone, code)
                    .doOnNext(result -> AccountManager.getService().updateAccountPhone(userId, phone)));
        }
    }

    /**
     * Binds the WeChat data handed to the screen to the account, with the code sent to the phone.
     * The type is "1", as the login and the code request send it.
     */
    public void bindWechat(String phone, String code, String wechatData) {
        if (!isEmpty(phone, R.string.profile_phone_empty) && !isEmpty(code, R.string.profile_code_empty)) {
            // The type is always "1", whatever screen calls this.
            send(model.bindWechat(phone, code, "1", wechatData));
        }
    }

    public void checkWeChat() {
        // Checks no field; the server's message reaches onResult just as it does for a save.
        model.checkWeChat()
                .compose(new LoadingTransformer<>())
                .as(RxLife.as((Fragment) view))
                .subscribe(new SuccessConsumer<ApiResult2>(view) {
                    @Override
                    public void accept(ApiResult2 result) throws Exception {
                        super.accept(result);
                        view.onResult(result.getMessage());
                    }
                }, new ErrorConsumer(view));
    }

    /**
     * The pictures are uploaded first and the feedback sent with their '|'-joined URLs; without
     * pictures it is sent with an empty list.
     */
    public void submitFeedback(String feedback, List<String> pictures) {
        if (isEmpty(feedback, R.string.profile_feedback_empty)) {
            return;
        }
        // For example, two pictures whose uploads return URLs a and b give img "a|b", and an empty
        // list sends "". The uploads go under the tag "feedback", and pictures must not be null.
        Observable<String> urls = pictures.isEmpty() ? Observable.just("")
                : model.uploadPictures("feedback", pictures).map(ProfileFormPresenter::joinUrls);
        // flatMap sends the feedback only after the upload has produced its URLs; a failed upload
        // reaches the ErrorConsumer, and no feedback is sent.
        send(urls.flatMap(img -> model.submitFeedback(feedback, img)));
    }

    private static String joinUrls(List<ImageItem> items) {
        StringBuilder builder = new StringBuilder();
        for (ImageItem item : items) {
            // The separator is added only once the builder is non-empty, so it goes between URLs
            // and never at the front.
            builder.append(builder.length() == 0 ? "" : "|").append(item.getUrl());
        }
        return builder.toString();
    }

    private void send(Observable<ApiResult2> request) {
        // All saves share this path, so every one of them shows the same loading dialog and ends
        // in onResult or in the ErrorConsumer.
        request.compose(new LoadingTransformer<>(view, false))
                .as(RxLife.as((Fragment) view))
                .subscribe(new SuccessConsumer<ApiResult2>(view) {
                    @Override
                    public void accept(ApiResult2 result) throws Exception {
                        super.accept(result);
                        view.onResult(result.getMessage());
                    }
                }, new ErrorConsumer(view));
    }
}
