/*
 * Gson model of a clock-in record: the fields of OrderView plus a storeName, which stays null when
 * the payload has no storeName key.
 */
package app.estate.agent.main.model;

import com.app.client.main.model.OrderView;
import com.google.gson.annotations.SerializedName;

/**
 * One clock-in record of a store, as the store clock-in screen and the clock-in list show it.
 */
public class ClockInRecord extends OrderView {
    @SerializedName("storeName")
    private String storeName;

    public String getStoreName() {
        return storeName;
    }
}
