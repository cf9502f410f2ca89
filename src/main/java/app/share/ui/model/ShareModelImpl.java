/*
 * Supplies the about screen with its link list, an upgrade check for the installed build and the
 * installed version name. It uses the application context looked up from the router when the
 * object is constructed.
 */
package app.share.ui.model;

import android.content.Context;
import android.content.pm.PackageManager;

import account.service.AccountManager;

import app.model.SmartOption;
import app.network.ApiClient;

import com.google.gson.Gson;
import com.sankuai.waimai.router.Router;

import core.net.ResponseMapper;

import io.reactivex.Observable;

import java.util.List;

import app.res.upgrade.UpgradeInfo;

public class ShareModelImpl implements ShareModel {
    public final Context context;

    public ShareModelImpl() {
        // Looked up once at construction; every later call uses this context for the package name
        // and package manager.
        context = Router.getService(Context.class, "/application");
    }

    /**
     * The "about" links (agreement, devices) come from the dictionary list of type "about".
     */
    @Override
    public Observable<List<SmartOption>> getLinks() {
        String userId = AccountManager.getInstance().getAccount().getUserId();
        return ApiClient.INSTANCE.getApi().getSmartOptions(userId, "about").map(new ResponseMapper<>());
    }

    @Override
    public Observable<UpgradeInfo> getUpgradeInfo() {
        final Gson gson = new Gson();
        // The API declares the shared upgrade model; the upgrade service takes this subclass, so the
        // result is copied field by field through its JSON form.
        return ApiClient.INSTANCE.getApi().checkUpgrade("android", context.getPackageName(), getVersionName())
                .map(new ResponseMapper<>())
                .map(info -> gson.fromJson(gson.toJson(info), UpgradeInfo.class));
    }

    @Override
    public String getVersionName() {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            // The app looks up its own package name, so this branch gives an empty version only if
            // that lookup fails. The upgrade check would then send an empty version.
            return "";
        }
    }
}
