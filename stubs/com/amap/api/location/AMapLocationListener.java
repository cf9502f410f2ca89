// Stand-in for the AMap location SDK (com.amap.api:location), because no registry serves it. The
// position comes from system properties amap.latitude / amap.longitude / amap.address, with a
// fixed default.
package com.amap.api.location;

public interface AMapLocationListener {
    void onLocationChanged(AMapLocation location);
}
