/*
 * Callbacks for showing loaded store info and reporting a save message.
 */
package app.store.upload;

import app.model.StoreWrapper;

import core.mvp.OrderView;

public interface UploadView extends OrderView {
    /**
     * 展示门店基础信息
     */
    void showStoreInfo(StoreWrapper.StoreManage storeManage);

    void onUploadSuccess(String message);
}
