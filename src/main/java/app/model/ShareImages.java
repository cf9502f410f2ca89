/*
 * Gson-mapped list of share image paths read from the "projectShareImagePaths" key. The list is
 * null when that key is absent.
 */
package app.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class ShareImages {

    public ArrayList<String> getImagePaths() {
        return imagePaths;
    }

    @SerializedName("projectShareImagePaths")
    private ArrayList<String> imagePaths;
}
