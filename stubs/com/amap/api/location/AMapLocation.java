// Stand-in for the AMap location SDK (com.amap.api:location), because no registry serves it. The
// position comes from system properties amap.latitude / amap.longitude / amap.address, with a
// fixed default.
package com.amap.api.location;

import android.location.Location;

public class AMapLocation extends Location {

    public static final int LOCATION_SUCCESS = 0;

    private String address = "";

    public AMapLocation(String provider) {
        super(provider);
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    /** 0 means the location is valid. */
    public int getErrorCode() {
        // Always 0 here, unlike the AMap SDK, where a failed fix gives a nonzero code.
        return LOCATION_SUCCESS;
    }
}
