/*
 * Gson payload of the useful expressions: a list of Data entries, each an id and content, with
 * Data parcelable so one entry can be handed to the edit screen.
 */
package app.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The agent's useful expressions (ordinarySelect/findLanguage).
 */
public class AccountInfo {
    /**
     * Filled from either listData or list, whichever the payload uses. Unlike ApiResponse there is
     * no empty-list fallback, so getList returns null when neither key is present.
     */
    @SerializedName(value = "listData", alternate = {"list"})
    private List<Data> list;

    public List<Data> getList() {
        return list;
    }

    /**
     * One expression; passed to the edit screen as an extra.
     */
    public static class Data implements Parcelable {
        @SerializedName(value = "id", alternate = {"languageId"})
        private String id;
        @SerializedName("content")
        private String content;

        public Data() {
        }

        /**
         * Reads id and then content, the order writeToParcel writes them; changing one side alone
         * swaps the two values.
         */
        protected Data(Parcel in) {
            id = in.readString();
            content = in.readString();
        }

        public String getId() {
            return id;
        }

        public String getContent() {
            return content;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(id);
            dest.writeString(content);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public static final Creator<Data> CREATOR = new Creator<Data>() {
            @Override
            public Data createFromParcel(Parcel in) {
                return new Data(in);
            }

            @Override
            public Data[] newArray(int size) {
                return new Data[size];
            }
        };
    }
}
