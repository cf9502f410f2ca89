// Stand-in for the AMap 3D map SDK (com.amap.api:3dmap), because no registry serves it. No map
// tiles are drawn; markers, camera and listeners are kept.
package com.amap.api.maps;

import com.amap.api.maps.model.CameraPosition;

public final class CameraUpdateFactory {

    private CameraUpdateFactory() {
    }

    public static CameraUpdate newCameraPosition(CameraPosition cameraPosition) {
        return new CameraUpdate(cameraPosition);
    }
}
