/*
 * Presenter behind the store clock-in screen. subscribe loads the store's records, and their total
 * sets state. State chooses the clock-in type and, with exactly one record, starts a once-a-second
 * timer from that record's timestamp. Location updates store the address and compare the distance
 * to the store against 200 m. uploadImages sends the photos as multipart parts, clocks in with the
 * returned URLs, then reloads records through the same handling as the first load.
 */
package app.store.ui;

import android.webkit.MimeTypeMap;

import androidx.fragment.app.Fragment;

import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.model.LatLng;

import app.R;
import app.project.data.clockin.ClockInApi;
import app.model.ApiResponse;
import app.estate.agent.main.model.ClockInRecord;
import app.estate.agent.main.model.ClockInResult;
import app.model.ImageItem;
import core.mvp.BasePresenter;
import core.mvp.ErrorConsumer;
import core.mvp.LoadingTransformer;
import core.mvp.SuccessConsumer;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import java.io.File;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class StorePresenterImpl extends BasePresenter implements StorePresenter {

    public final StoreView view;
    public final ClockInApi repository;
    public String storeId;
    public String storeName;
    public String imageUrl;
    public String location;
    /**
     * -1 until records load, then the record total from the server; the view and the upload check
     * act on 0 and 1.
     */
    public int state;
    /**
     * Kept so a reload can stop the previous timer before starting a new one.
     */
    public Disposable timerDisposable;
    /**
     * Milliseconds since the first record's timestamp, advanced by 1000 on each timer tick.
     */
    public long elapsedMillis;
    public String address;

    public StorePresenterImpl(StoreView view, ClockInApi repository) {
        this.view = view;
        this.repository = repository;
    }

    @Override
    public void initStore(String storeId, String storeName, String imageUrl, String location) {
        this.storeId = storeId;
        this.storeName = storeName;
        this.imageUrl = imageUrl;
        this.location = location;
        this.state = -1;
        this.elapsedMillis = 0;
    }

    /**
     * Joins the uploaded image URLs with "|" and drops the trailing separator, so a and b give
     * "a|b|" and then "a|b". The clock-in type is "1" when state is 0 and "2" otherwise.
     */
    private ObservableSource<ClockInResult> buildUploadRequest(List<ImageItem> data) throws Exception {
        StringBuilder builder = new StringBuilder();
        for (ImageItem imageItem : data) {
            builder.append(imageItem.getUrl());
            builder.append("|");
        }
        return repository.clockIn(storeId, state == 0 ? "1" : "2", address, location, builder.toString().substring(0, builder.length() - 1));
    }

    /**
     * The clock-in result itself is not read; once it passes the status filter, the records are
     * simply reloaded.
     */
    private ObservableSource<ApiResponse<ClockInRecord>> queryUploadResult(ClockInResult t) throws Exception {
        return repository.getClockInRecords(storeId);
    }

    /**
     * 通过 {@link MimeTypeMap#getMimeTypeFromExtension(String)}
     * 方法获取 <code>mimeType</code>会有失败的情况
     *
     * @param imagePath 图片路径
     * @return 如 "image/png"
     */
    public final String getMimeType(String imagePath) {
        String mimeType = null;
        // The extension is taken from the path as if it were a URL; when no mime type is known,
        // null is returned, and uploadImages then falls back to application/octet-stream.
        String extension = MimeTypeMap.getFileExtensionFromUrl(imagePath);
        if (extension != null) {
            mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
        }
        return mimeType;
    }


    /**
     * Shows the header from the initStore values, then loads the records with a loading indicator,
     * bound to the fragment's lifecycle; a load failure closes the screen.
     */
    @Override
    public void subscribe() {
        super.subscribe();
        view.showStoreInfo(imageUrl, storeName);
        repository.getClockInRecords(storeId).compose(new LoadingTransformer<>(view))
                .as(com.rxjava.rxlife.RxLife.as((Fragment) view))
                .subscribe(new SuccessConsumer<ApiResponse<ClockInRecord>>(view) {
                    @Override
                    public void accept(ApiResponse<ClockInRecord> t) throws Exception {
                        super.accept(t);
                        handleResponse(t);
                    }
                }, new ErrorConsumer(view) {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        super.accept(throwable);
                        view.close();
                    }
                });
    }

    /**
     * Disposing first keeps reloads from running two timers at once. With exactly one record,
     * elapsed time starts at now minus that record's timestamp in milliseconds, so a record
     * 600,000 ms old shows 00:10:01 on the first tick.
     */
    public final void handleResponse(ApiResponse<ClockInRecord> t) {
        if (timerDisposable != null) {
            timerDisposable.dispose();
        }
        state = t.getTotal();
        if (state == 1) {
            elapsedMillis =System.currentTimeMillis() - t.getList().get(0).getTimestamp();
            startTimer();
        }
        view.showRecords(t.getList());
    }

    /**
     * Ticks every second on the main thread and adds 1000 ms per tick instead of rereading the
     * clock. It stops with the fragment's lifecycle or when handleResponse disposes it.
     */
    public final void startTimer() {
        timerDisposable = Observable.interval(1, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .as(com.rxjava.rxlife.RxLife.as((Fragment) view))
                .subscribe(new SuccessConsumer<Long>(view) {
                    @Override
                    public void accept(Long aLong) throws Exception {
                        super.accept(aLong);
                        elapsedMillis = elapsedMillis +1000;
                        view.showCountdown(elapsedMillis / 1000);
                    }

                }, new ErrorConsumer(view));
    }

    @Override
    public void updateLocation(String address, LatLng latLng) {
        this.address = address;
        String markedLatLng = latLng.longitude + "," + latLng.latitude;
        float distanceBetween = 0;
        try {
            // The store location is stored as "longitude,latitude"
            String[] s = location.split(",");
            distanceBetween = AMapUtils.calculateLineDistance(latLng, new LatLng(Double.parseDouble(s[1]), Double.parseDouble(s[0])));
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The distance is in metres, so the user must be within 200 m of the store; state is
        // passed along so the view knows which clock-in is due.
        boolean valid = distanceBetween <= 200;
        view.updateView(valid, state);
    }

    @Override
    public void uploadImages(List<String> images, boolean confirmed) {
        // Nothing is sent without at least one photo.
        if (images == null || images.size() == 0) {
            view.showToastById(R.string.clock_in_add_photo_first);
            return;
        }
        // A second clock-in less than 30 minutes after the first (30 * 60 * 1000 = 1,800,000 ms)
        // asks for confirmation first; the dialog's confirm calls back with confirmed true.
        if (!confirmed && state == 1 && elapsedMillis < 30 * 60 * 1000) {
            view.showLocationDialog();
            return;
        }
        MultipartBody.Builder builder = new MultipartBody.Builder()
                .setType(MultipartBody.FORM);
        for (int i = 0; i < images.size(); i++) {
            // The file name is the text after the last "/", so /a/b/c.jpg gives c.jpg.
            String fileName = images.get(i).substring(images.get(i).lastIndexOf("/") + 1);
            String type = getMimeType(images.get(i));
            MediaType mimeType = MediaType.parse(type != null ? type : "application/octet-stream");
            RequestBody fileBody = RequestBody.create(new File(images.get(i)), mimeType);
            // Every file goes under the same "files" form field.
            builder.addFormDataPart("files", fileName, fileBody);
        }
        List<MultipartBody.Part> parts = builder.build().parts();
        // The chain uploads the files, clocks in with their URLs, keeps only status 1, then
        // reloads the records. Another status ends the chain with no item, so the photos stay and
        // nothing refreshes. Any error closes the screen.
        repository.uploadFiles(parts)
                .flatMap(r -> buildUploadRequest(r))
                .filter(r -> r.getStatus() == 1)
                .flatMap(r -> queryUploadResult(r))
                .compose(new LoadingTransformer<>(view))
                .as(com.rxjava.rxlife.RxLife.as((Fragment) view))
                .subscribe(new SuccessConsumer<ApiResponse<ClockInRecord>>(view) {
                            @Override
                            public void accept(ApiResponse<ClockInRecord> response) throws Exception {
                                super.accept(response);
                                view.clearPhotos();
                                handleResponse(response);
                            }
                        },
                        new ErrorConsumer(view) {
                            @Override
                            public void accept(Throwable throwable) throws Exception {
                                super.accept(throwable);
                                view.close();
                            }
                        });
    }
}
