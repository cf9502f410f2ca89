/*
 * Gson-mapped two-level key/value tree: a group key holds KeyValueList entries, and each entry
 * holds KeyValueItem pairs that also carry a count. Only the inner two levels are Parcelable.
 * KeyValueList writes its items with writeTypedList and reads them back through
 * KeyValueItem.CREATOR, so the item class must keep its CREATOR and field order matching its
 * constructor.
 */
package app.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class KeyValueGroup {
    public ArrayList<KeyValueList> getItems() {
        return items;
    }
    @SerializedName("key")
    private String key;

    /**
     * The JSON "value" is an array of KeyValueList objects. The outer group is not Parcelable, so
     * only its lists can be parceled.
     */
    @SerializedName("value")
    private ArrayList<KeyValueList> items;

    public static class KeyValueList implements android.os.Parcelable {
        public String getKey() {
            return key;
        }

        public ArrayList<KeyValueItem> getItems() {
            return items;
        }

        /**
         * Writes the key first, then the typed list. A null list is written as a marker that
         * createTypedArrayList reads back as null.
         */
        @Override
        public void writeToParcel(android.os.Parcel dest, int flags) {
            dest.writeString(this.key);
            dest.writeTypedList(this.items);
        }

        public KeyValueList() {
        }

        public KeyValueList(android.os.Parcel in) {
            this.key = in.readString();
            // Uses KeyValueItem.CREATOR to rebuild each element, so the list comes back as new
            // KeyValueItem objects.
            this.items = in.createTypedArrayList(KeyValueItem.CREATOR);
        }

        public static final Creator<KeyValueList> CREATOR = new Creator<KeyValueList>() {
            @Override
            public KeyValueList createFromParcel(android.os.Parcel source) {
                return new KeyValueList(source);
            }

            @Override
            public KeyValueList[] newArray(int size) {
                return new KeyValueList[size];
            }
        };

        @SerializedName("key")
        private String key;

        @SerializedName("value")
        private ArrayList<KeyValueItem> items;

        @Override
        public int describeContents() {
            return 0;
        }
    }

    public static class KeyValueItem implements android.os.Parcelable {
        public String getKey() {
            return key;
        }
        public int getCount() {
            return count;
        }

        public String getValue() {
            return value;
        }

        @Override
        public void writeToParcel(android.os.Parcel dest, int flags) {
            // The order is key, value, count; KeyValueItem(Parcel) reads in the same order.
            dest.writeString(this.key);
            dest.writeString(this.value);
            dest.writeInt(this.count);
        }

        public KeyValueItem() {
        }

        public KeyValueItem(android.os.Parcel in) {
            this.key = in.readString();
            this.value = in.readString();
            this.count = in.readInt();
        }

        public static final Creator<KeyValueItem> CREATOR = new Creator<KeyValueItem>() {
            @Override
            public KeyValueItem createFromParcel(android.os.Parcel source) {
                return new KeyValueItem(source);
            }

            @Override
            public KeyValueItem[] newArray(int size) {
                return new KeyValueItem[size];
            }
        };

        public void setCount(int count) {
            this.count = count;
        }

        @SerializedName("key")
        private String key;
        @SerializedName("value")
        private String value;

        public int count;

        @Override
        public int describeContents() {
            return 0;
        }
    }
}
