/*
 * Gson fills the four string fields from the keys of the same names, and the getters hand them out
 * unchanged. Because every field is a string, the amount, the total and the number left arrive
 * exactly as the server wrote them and are null when a key is absent.
 */
package app.model;

import com.google.gson.annotations.SerializedName;

/**
 * A red envelope as its share screen shows it (ordinarySelect/redbagShare): the project, the
 * amount of each envelope, how many there are and how many are left.
 */
public class RedbagShare {

    @SerializedName("projectName")
    private String projectName;

    @SerializedName("denomination")
    private String denomination;

    @SerializedName("quantity")
    private String quantity;

    @SerializedName("redbagLessNum")
    private String redbagLessNum;

    public String getProjectName() {
        return projectName;
    }

    public String getDenomination() {
        return denomination;
    }

    public String getQuantity() {
        return quantity;
    }

    public String getRedbagLessNum() {
        return redbagLessNum;
    }
}
