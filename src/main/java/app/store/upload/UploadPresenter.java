/*
 * Takes the store id and uploads a picked image path.
 */
package app.store.upload;

import core.mvp.Presenter;

/**
 * 图片选择上传Presenter 接受图片选择结果 进行上传
 */
public interface UploadPresenter extends Presenter {
    void uploadFile(String absolutePath);

    void setStoreId(String data);
}
