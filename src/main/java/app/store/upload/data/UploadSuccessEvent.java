package app.store.upload.data;

/**
 * 门店信息上传成功事件
 */
public class UploadSuccessEvent {
}
