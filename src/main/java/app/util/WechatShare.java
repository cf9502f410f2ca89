/*
 * Labels for share channels, plus shareContent, which logs a share for the signed-in user through
 * the API and maps the reply with ResponseMapper.
 */
package app.util;

import account.service.AccountManager;

import app.model.ApiResult2;
import app.network.ApiClient;

import core.net.ResponseMapper;

import io.reactivex.Observable;

public class WechatShare {
    public static String shareMoments = "微信朋友圈";
    public static String shareLinkMoments = "转发链接微信朋友圈";
    public static String shareFriend = "微信朋友";
    public static String shareMiniProgram = "微信小程序";
    public static String shareFavorite = "微信收藏";
    public static String saveImage = "保存图片";

    public static Observable<ApiResult2> shareContent(String shareType, String  shareTo, String content) {

        String fix = "";
        // The user id is read at call time, so an account must be signed in; the empty fix is sent
        // as the last argument.
        String userId = AccountManager.getService().getAccount().getUserId();
        return ApiClient.INSTANCE.getApi().saveShareLog(userId,shareType, shareTo, content, fix)
                .map(new ResponseMapper<>());
    }
}
