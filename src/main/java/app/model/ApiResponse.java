/*
 * Generic page model handed to the paging code through PageData.
 */
package app.model;

import com.google.gson.annotations.SerializedName;

import core.mvp.paging.PageData;

import java.util.ArrayList;
import java.util.List;

/**
 * Page payload of the list endpoints: {"listData":[...],"total":N}.
 */
public class ApiResponse<T> implements PageData<T> {

    @SerializedName(value = "listData", alternate = {"list"})
    private List<T> list;
    /**
     * Defaults to 0 when the payload omits total.
     */
    @SerializedName("total")
    private int total;

    @Override
    public List<T> getList() {
        // Replaces a missing list with an empty one and keeps it, so callers never see null and
        // repeated calls return the same list instance.
        if (list == null) {
            list = new ArrayList<>();
        }
        return list;
    }

    /**
     * Same list as {@link #getList()}.
     */
    public List<T> getData() {
        return getList();
    }

    @Override
    public int getTotal() {
        return total;
    }
}
