/*
 * Checks for an app upgrade using this installation's identity. The constructor fetches the
 * Application registered with the router at "/application" and reads its package name and
 * installed version name. If the package lookup throws, the error is printed and the version keeps
 * the value set just before. getAccountInfo sends platform "android" with both values to
 * checkUpgrade, maps the reply through ResponseMapper and sets each result's type to 1.
 */
package app.upgrade.model;

import android.app.Application;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import app.network.ApiClient;
import app.res.upgrade.UpgradeInfo;

import core.net.ResponseMapper;
import com.sankuai.waimai.router.Router;

import io.reactivex.Observable;

/**
 * 获取应用版本信息
 */
public class AppInfoAccountSource implements UpgradeAccountSource {

    public final String packageName;
    public String versionName;

    public AppInfoAccountSource() {

        Application context = (Application) Router.getService(Context.class, "/application");
        packageName = context.getApplicationInfo().packageName;
        versionName = "";

        try {

            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(packageName, 0);
            versionName = packageInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }

    @Override
    public Observable<UpgradeInfo> getAccountInfo() {

        return ApiClient.INSTANCE.getApi().checkUpgrade("android", packageName, versionName)
                .map(new ResponseMapper<>())
                .doOnNext(response -> response.setType(1));
    }
}
