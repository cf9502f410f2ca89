/*
 * Static helpers that build WeChat SDK requests and Android share intents. Every WeChat path ends
 * in send or a direct sendReq on one lazily created IWXAPI, adding title, text and an optional
 * thumbnail decoded from a local path. QQ, Qzone and Weibo go through shareWithApp, which targets
 * an app by package name and attaches the image through the media store. The context comes from
 * the router service registered as /application, so these helpers need no activity but do need
 * that service.
 */
package common.util;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.TextUtils;

import com.sankuai.waimai.router.Router;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXMiniProgramObject;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import core.util.GalleryUtils;

import java.io.File;
import java.io.FileNotFoundException;

/**
 * WeChat pay and share, and the share to QQ and Weibo (through their apps, as there is no SDK for
 * them). Images are local file paths; a missing image sends no thumbnail.
 */
public class PayLauncher {

    /**
     * App id used both to create the IWXAPI and to register it with WeChat.
     */
    public static final String WECHAT_APP_ID = "YOUR_WECHAT_APP_ID";

    /** Page opened by clients too old for mini programs. */
    public static final String FALLBACK_URL = "http://app-server.example:88/portal/static/down/index.html";

    /**
     * Created by getApi on first use and then shared by every request.
     */
    private static IWXAPI api;

    public static Context getContext() {
        return Router.getService(Context.class, "/application");
    }

    /**
     * Synchronized so that concurrent first calls create and register only one instance;
     * registerApp runs once, right after creation.
     */
    public static synchronized IWXAPI getApi() {
        if (api == null) {
            api = WXAPIFactory.createWXAPI(getContext(), WECHAT_APP_ID, true);
            api.registerApp(WECHAT_APP_ID);
        }
        return api;
    }

    /**
     * Starts a WeChat payment; the result comes back as a WeChatPayEvent.
     */
    public static boolean launch(BaseReq req) {
        return getApi().sendReq(req);
    }

    /**
     * type, userName and path are copied into the request unchanged, and the result is whatever
     * sendReq returns.
     */
    public static boolean launchMiniProgram(int type, String userName, String path) {
        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
        req.userName = userName;
        req.path = path;
        req.miniprogramType = type;
        return getApi().sendReq(req);
    }

    /**
     * The three shareWeb methods differ only in scene: chat, Moments or favourites.
     */
    public static boolean shareWebToFriend(String title, String text, String url, String imagePath) {
        return sendWebpage(title, text, url, imagePath, SendMessageToWX.Req.WXSceneSession);
    }

    public static boolean shareWebToMoments(String title, String text, String url, String imagePath) {
        return sendWebpage(title, text, url, imagePath, SendMessageToWX.Req.WXSceneTimeline);
    }

    public static boolean shareWebToFavorite(String title, String text, String url, String imagePath) {
        return sendWebpage(title, text, url, imagePath, SendMessageToWX.Req.WXSceneFavorite);
    }

    /**
     * sendToSession, sendToMoments, shareToWechat and sendMiniProgramCard all delegate to a
     * webpage share, so each one sends a link card with url as its target.
     */
    public static boolean sendToSession(String title, String text, String url, String imagePath) {
        return shareWebToFriend(title, text, url, imagePath);
    }

    public static boolean sendToMoments(String title, String text, String url, String imagePath) {
        return shareWebToMoments(title, text, url, imagePath);
    }

    public static boolean shareToWechat(String title, String text, String url, String imagePath) {
        return shareWebToFriend(title, text, url, imagePath);
    }

    /**
     * Sends a link card to a WeChat chat.
     */
    public static boolean sendMiniProgramCard(String title, String text, String url, String imagePath) {
        return shareWebToFriend(title, text, url, imagePath);
    }

    /**
     * Shares a mini-program page to a WeChat chat.
     */
    public static boolean shareMiniProgramLink(int type, String userName, String path, String title,
                                               String text, String imagePath) {
        WXMiniProgramObject program = new WXMiniProgramObject();
        // The fallback page goes into webpageUrl; the mini-program fields follow.
        program.webpageUrl = FALLBACK_URL;
        program.miniprogramType = type;
        program.userName = userName;
        program.path = path;
        return send(program, title, text, imagePath, SendMessageToWX.Req.WXSceneSession);
    }

    /**
     * Sends a local image to a WeChat chat.
     */
    public static boolean shareImage(String imagePath) {
        // Decoded at full size. A missing or unreadable path stops here with false, and nothing is
        // sent.
        Bitmap bitmap = BitmapFactory.decodeFile(imagePath);
        if (bitmap == null) {
            return false;
        }
        WXImageObject image = new WXImageObject(bitmap);
        bitmap.recycle();
        // Passing imagePath again makes send decode a separate 100 by 100 thumbnail from the same
        // file; title and description stay null.
        return send(image, null, null, imagePath, SendMessageToWX.Req.WXSceneSession);
    }

    /**
     * Adds a local image to the system gallery.
     */
    public static void saveImage(String imagePath) throws FileNotFoundException {
        // Uses the application context; a FileNotFoundException from GalleryUtils reaches the
        // caller.
        GalleryUtils.saveImage(getContext(), imagePath);
    }

    /**
     * The QQ, Qzone and Weibo shares pass the application context, which is why shareWithApp adds
     * FLAG_ACTIVITY_NEW_TASK.
     */
    public static boolean shareToQq(String title, String text, String url, String imagePath) {
        return shareWithApp(getContext(), "com.tencent.mobileqq", title, text, url, imagePath);
    }

    public static boolean sendToQzone(String title, String text, String url, String imagePath) {
        return shareWithApp(getContext(), "com.qzone", title, text, url, imagePath);
    }

    public static boolean shareToWeibo(String title, String text, String url, String imagePath) {
        return shareWithApp(getContext(), "com.sina.weibo", title, text, url, imagePath);
    }

    /**
     * Shares through the system share sheet of one app; the text carries title, text and link.
     */
    public static boolean shareWithApp(Context context, String packageName, String title, String text, String url,
                                       String imagePath) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.putExtra(Intent.EXTRA_SUBJECT, title);
        // EXTRA_TEXT repeats the title, so an app that ignores EXTRA_SUBJECT still shows it.
        intent.putExtra(Intent.EXTRA_TEXT, joinText(title, text, url));
        // The receiving app cannot read the local path, so it needs a content URI; without one the
        // share becomes plain text.
        Uri image = toContentUri(context, imagePath);
        if (image != null) {
            intent.setType("image/*");
            intent.putExtra(Intent.EXTRA_STREAM, image);
            // Lets the receiving app read the content URI.
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            intent.setType("text/plain");
        }
        // With a null package the intent is not limited to one app, and the system picks the
        // handler.
        if (packageName != null) {
            intent.setPackage(packageName);
        }
        // Required to start an activity from a non-activity context, such as the application
        // context that getContext returns.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
            return true;
        } catch (ActivityNotFoundException e) {
            return false;
        }
    }

    /**
     * Other apps may not read our files, so the image goes through the media store; null if there
     * is no readable image.
     */
    private static Uri toContentUri(Context context, String imagePath) {
        // An empty path or a missing file means no image, not an error.
        if (TextUtils.isEmpty(imagePath) || !new File(imagePath).exists()) {
            return null;
        }
        try {
            // insertImage copies the file into the system image store under the file's name and
            // returns its content URI as a string, so each share with an image adds a new
            // media-store entry.
            String uri = MediaStore.Images.Media.insertImage(context.getContentResolver(), imagePath,
                    new File(imagePath).getName(), null);
            return uri != null ? Uri.parse(uri) : null;
        } catch (FileNotFoundException e) {
            return null;
        }
    }

    /**
     * Joins the non-empty parts with line breaks and skips empty ones, leaving no blank lines. For
     * example, title Sale, empty text and url u give Sale and u on two lines; three empty parts
     * give an empty string.
     */
    public static String joinText(String title, String text, String url) {
        StringBuilder builder = new StringBuilder();
        for (String part : new String[]{title, text, url}) {
            if (!TextUtils.isEmpty(part)) {
                if (builder.length() > 0) {
                    builder.append('\n');
                }
                builder.append(part);
            }
        }
        return builder.toString();
    }

    /**
     * Wraps url in a webpage object; the scene chooses where WeChat places it.
     */
    private static boolean sendWebpage(String title, String text, String url, String imagePath, int scene) {
        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = url;
        return send(webpage, title, text, imagePath, scene);
    }

    private static boolean send(WXMediaMessage.IMediaObject object, String title, String text, String imagePath, int scene) {
        WXMediaMessage message = new WXMediaMessage(object);
        message.title = title;
        message.description = text;
        // A missing or unreadable image drops only the thumbnail; the message is still sent.
        Bitmap thumb = loadThumb(imagePath);
        if (thumb != null) {
            message.setThumbImage(thumb);
        }
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // Tag for this request, taken from the current time in milliseconds.
        req.transaction = String.valueOf(System.currentTimeMillis());
        req.message = message;
        req.scene = scene;
        return getApi().sendReq(req);
    }

    /**
     * A small copy of the image for the thumbnail (WeChat limits it to 32 KB); null if unreadable.
     */
    private static Bitmap loadThumb(String imagePath) {
        if (TextUtils.isEmpty(imagePath)) {
            return null;
        }
        Bitmap bitmap = BitmapFactory.decodeFile(imagePath);
        if (bitmap == null) {
            return null;
        }
        // Scaled to exactly 100 by 100 whatever the source's aspect ratio, which keeps the
        // thumbnail small.
        Bitmap thumb = Bitmap.createScaledBitmap(bitmap, 100, 100, true);
        // createScaledBitmap can return the source itself when no scaling is needed, so the source
        // is recycled only when a new bitmap was made.
        if (thumb != bitmap) {
            bitmap.recycle();
        }
        return thumb;
    }
}
