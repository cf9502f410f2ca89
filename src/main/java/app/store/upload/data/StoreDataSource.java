/*
 * Each method returns an Observable for one request; uploadPictures2 yields image items whose ids
 * are later passed to saveStore as the imageIds string.
 */
package app.store.upload.data;

import app.model.ImageItem;
import app.model.StoreSaveResult;
import app.model.StoreWrapper;

import io.reactivex.Observable;

import okhttp3.MultipartBody;

import java.util.HashMap;
import java.util.List;

/**
 * 门店相关数据源
 * 1.获取门店基本信息
 * 2.上传门店基本信息
 * 3.上传关联门店图片
 */
public interface StoreDataSource {
    Observable<List<ImageItem>> uploadPictures2(List<MultipartBody.Part> parts);

    Observable<StoreWrapper> getStoreInfo(String storeId);

    Observable<StoreSaveResult> saveStore(HashMap<String, String> params, String imageIds);
}
