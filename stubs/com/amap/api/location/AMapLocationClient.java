// Stand-in for the AMap location SDK (com.amap.api:location), because no registry serves it. The
// position comes from system properties amap.latitude / amap.longitude / amap.address, with a
// fixed default.
package com.amap.api.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class AMapLocationClient {

    private static final double DEFAULT_LATITUDE = 39.908692;
    private static final double DEFAULT_LONGITUDE = 116.397477;
    private static final String DEFAULT_ADDRESS = "北京市东城区东长安街";

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<AMapLocationListener> listeners = new ArrayList<>();
    private AMapLocationClientOption option = new AMapLocationClientOption();
    private AMapLocation lastKnownLocation;

    public AMapLocationClient(Context context) {
    }

    public void setLocationListener(AMapLocationListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void unRegisterLocationListener(AMapLocationListener listener) {
        listeners.remove(listener);
    }

    public void setLocationOption(AMapLocationClientOption option) {
        if (option != null) {
            this.option = option;
        }
    }

    /**
     * Posts a location to the registered listeners on the main thread now and then once each
     * interval of the option, as the SDK locates continuously, until onDestroy.
     */
    public void startLocation() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                AMapLocation location = readLocation();
                lastKnownLocation = location;
                for (AMapLocationListener listener : new ArrayList<>(listeners)) {
                    listener.onLocationChanged(location);
                }
                // Keeps repeating even when the option set onceLocationLatest, unlike the AMap
                // SDK, which delivers one fix and then stops.
                handler.postDelayed(this, option.getInterval());
            }
        });
    }

    public AMapLocation getLastKnownLocation() {
        return lastKnownLocation;
    }

    public void onDestroy() {
        handler.removeCallbacksAndMessages(null);
        listeners.clear();
    }

    private static AMapLocation readLocation() {
        AMapLocation location = new AMapLocation("lbs");
        location.setLatitude(readDouble("amap.latitude", DEFAULT_LATITUDE));
        location.setLongitude(readDouble("amap.longitude", DEFAULT_LONGITUDE));
        location.setAddress(System.getProperty("amap.address", DEFAULT_ADDRESS));
        location.setTime(System.currentTimeMillis());
        return location;
    }

    private static double readDouble(String key, double fallback) {
        String value = System.getProperty(key);
        if (value == null) {
            return fallback;
        }
        try {
            return Double.parseDouble(value.trim());
        } catch (NumberFormatException e) {
            return fallback;
        }
    }
}
