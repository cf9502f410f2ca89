/*
 * Callbacks the store presenter drives: records, elapsed timer, range and state display, store
 * header, confirmation dialog, clearing photos and closing.
 */
package app.store.ui;

import app.estate.agent.main.model.ClockInRecord;
import core.mvp.OrderView;

import java.util.List;

public interface StoreView extends OrderView {

    void showRecords(List<ClockInRecord> data);

    void showCountdown(long second);

    void close();

    void clearPhotos();

    void updateView(boolean valid, int state);

    void showStoreInfo(String url, String storeName);

    void showLocationDialog();
}
