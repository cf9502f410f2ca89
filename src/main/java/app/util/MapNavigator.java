/*
 * Opens routes in external map apps by building their URI schemes and starting a VIEW intent.
 * openAmapRoute fills empty start fields and defaults, then calls openAmapRouteDetailed;
 * openBaiduRoute builds its URI directly. Values are appended as given, without URL encoding.
 */
package app.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

public class MapNavigator {

    // 拼接高德地图路线规划 URI，并用高德地图打开
    public static void openAmapRouteDetailed(Context context, String sourceApplication, String sid, String slat, String slon, String sname, String did, String dlat, String dlon, String dname, String coorType, String otherParams) {
        StringBuilder builder = new StringBuilder();
        builder.append("amapuri://route/plan?sourceApplication=").append(sourceApplication);
        // Start point and destination id are added only when non-empty. The destination
        // coordinates, name, dev and t are always appended, so an empty name still gives &dName=.
        if (!TextUtils.isEmpty(sid)) {
            builder.append("&sid=").append(sid);
        }
        if (!TextUtils.isEmpty(slat)) {
            builder.append("&slat=").append(slat);
        }
        if (!TextUtils.isEmpty(slon)) {
            builder.append("&slon=").append(slon);
        }
        if (!TextUtils.isEmpty(sname)) {
            builder.append("&sname=").append(sname);
        }
        if (!TextUtils.isEmpty(did)) {
            builder.append("&did=").append(did);
        }
        builder.append("&dlat=").append(dlat)
                .append("&dlon=").append(dlon)
                .append("&dName=").append(dname)
                .append("&dev=").append(coorType)
                .append("&t=").append(otherParams);

        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        // The intent is limited to that package, so startActivity throws ActivityNotFoundException
        // when that app is not installed.
        intent.setPackage("com.autonavi.minimap");
        Uri uri = Uri.parse(builder.toString());
        intent.setData(uri);
        context.startActivity(intent);

    }

    // 只传终点坐标的高德路线规划
    public static void openAmapRoute(Context context, String sourceApplication, String destLat, String destLon) {
        String sid = "";
        String slat = "";
        String slon = "";
        String sname = "";
        String did = "";
        String dName = "";
        String dev = "0";
        String t = "0";
        // With source app and destination 1.5, 2.5 the query becomes
        // sourceApplication=app&dlat=1.5&dlon=2.5&dName=&dev=0&t=0.
        openAmapRouteDetailed(context, sourceApplication, sid, slat, slon, sname, did, destLat, destLon, dName, dev, t);
    }


    /**
     * 调用导航地图
     */
    public static void openBaiduRoute(Context context, String sourceApplication, String destLat, String destLon) {
        Intent intent = new Intent();
        // No package is set, so any app that handles this scheme can answer. Coordinates are
        // declared as gcj02: destination 1.5, 2.5 gives destination=1.5,2.5.
        intent.setData(Uri.parse("baidumap://map/direction?src=" + sourceApplication + "&destination=" + destLat + "," + destLon + "&coord_type=gcj02"));
        context.startActivity(intent);
    }


}
