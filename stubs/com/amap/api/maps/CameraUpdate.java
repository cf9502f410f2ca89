// Stand-in for the AMap 3D map SDK (com.amap.api:3dmap), because no registry serves it. No map
// tiles are drawn; markers, camera and listeners are kept.
package com.amap.api.maps;

import com.amap.api.maps.model.CameraPosition;

public final class CameraUpdate {

    final CameraPosition cameraPosition;

    CameraUpdate(CameraPosition cameraPosition) {
        this.cameraPosition = cameraPosition;
    }
}
