/*
 * Gson target for the report form's options: four lists of Data items that also serve as
 * SmartCheckBoxGroup entries. Each list is null when its key is missing from the response.
 */
package com.brinoza.business.city.api;

import com.brinoza.feature.widget.SmartCheckBoxGroup;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Options of the report form (nodeSelect/reportBefore): four groups of checkable items.
 */
public class ReportParams {
    @SerializedName("tags")
    private List<Data> tags;
    @SerializedName("browsing")
    private List<Data> browsing;
    @SerializedName("concerns")
    private List<Data> concerns;
    @SerializedName("states")
    private List<Data> states;

    public List<Data> getTags() {
        return tags;
    }

    public List<Data> getBrowsing() {
        return browsing;
    }

    public List<Data> getConcerns() {
        return concerns;
    }

    public List<Data> getStates() {
        return states;
    }

    /**
     * One checkable option. Its name is returned as the group's key, and its id and value come
     * straight from the response.
     */
    public static class Data implements SmartCheckBoxGroup.CheckItem {
        @SerializedName("id")
        private String id;
        @SerializedName("name")
        private String name;
        @SerializedName("value")
        private String value;

        /**
         * Marked transient, so Gson neither reads nor writes it. Every parsed item starts
         * unchecked, and the checked state lives only in memory.
         */
        private transient boolean check;

        @Override
        public String getId() {
            return id;
        }

        @Override
        public String getKey() {
            return name;
        }

        @Override
        public String getValue() {
            return value;
        }

        @Override
        public boolean isCheck() {
            return check;
        }

        @Override
        public void setCheck(boolean check) {
            this.check = check;
        }
    }
}
