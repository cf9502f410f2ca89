/*
 * Unread-count reply. totalUnread arrives under its own key and is not summed here from the
 * per-type counts. data lists UnreadItem entries, each with a type, count, content and long date,
 * all 0 or null when missing.
 */
package app.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class UnreadSummary {
    @SerializedName(value = "totalUnread")
    private int totalUnread;

    @SerializedName(value = "data")
    private List<UnreadItem> data;

    public List<UnreadItem> getData() {
        return data;
    }

    public int getTotalUnread() {
        return totalUnread;
    }

    public static class UnreadItem {
        @SerializedName(value = "type")
        private int type;

        @SerializedName(value = "count")
        private int count;

        @SerializedName(value = "content")
        private String content;

        /**
         * A JSON number read into a long; this class sets no time unit for it.
         */
        @SerializedName(value = "date")
        private long date;

        public String getContent() {
            return content;
        }

        public int getCount() {
            return count;
        }

        public long getDate() {
            return date;
        }

        public int getType() {
            return type;
        }
    }
}
