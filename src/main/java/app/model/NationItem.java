/*
 * Gson-mapped nation entry with a name and an image, plus a public selected flag that Gson maps
 * under key "selected" and that defaults to false.
 */
package app.model;

import com.google.gson.annotations.SerializedName;

public class NationItem {
    public String getNationImg() {
        return nationImg;
    }

    public String getNationName() {
        return nationName;
    }

    /**
     * Overwrites the name Gson filled in; getNationName returns the new value.
     */
    public void setNationName(String name) {
        this.nationName = name;
    }


    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean value) {
        this.selected = value;
    }

    @SerializedName("nationName")
    private String nationName;

    @SerializedName("nationImg")
    private String nationImg;

    public boolean selected;
}
