/*
 * One ranking row parsed by Gson: a name, a photo string and an int count num, which reads as 0
 * when its key is missing.
 */
package app.model;

import com.google.gson.annotations.SerializedName;

public class RankedPerson {

    @SerializedName(value = "id")
    private String id;

    @SerializedName(value = "name")
    private String name;

    @SerializedName(value = "photo")
    private String photo;

    @SerializedName(value = "num")
    private int num;

    public String getName() {
        return name;
    }

    public int getNum() {
        return num;
    }

    public String getPhoto() {
        return photo;
    }
}
