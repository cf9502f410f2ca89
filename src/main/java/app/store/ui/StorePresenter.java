/*
 * Presenter contract for the store clock-in screen: set the store, report location fixes and
 * upload photos.
 */
package app.store.ui;

import core.mvp.Presenter;

import com.amap.api.maps.model.LatLng;

import java.util.List;

public interface StorePresenter extends Presenter {

    void initStore(String storeId, String storeName, String url, String location);

    void updateLocation(String address, LatLng latLng);

    void uploadImages(List<String> images, boolean all);

}
