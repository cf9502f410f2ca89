/*
 * Tree node read by Gson. Each item has a name and a code, and its "list" key nests more CityItem
 * nodes in children, which stays null on nodes without that key. compareTo uses the same A to Z
 * then # order as AgentSummary and needs a non-null letter on both sides.
 */
package app.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CityItem implements Comparable<CityItem> {

    @SerializedName(value = "name")
    private String name;

    public String letter;

    @SerializedName(value = "code")
    private String code;

    @SerializedName(value = "list")
    private List<CityItem> children;

    @Override
    public int compareTo(CityItem another) {
        int anotherIndex = "ABCDEFGHIJKLMNOPQRSTUVWXYZ#".indexOf(another.letter);
        return "ABCDEFGHIJKLMNOPQRSTUVWXYZ#".indexOf(letter) - anotherIndex;
    }

    public List<CityItem> getChildren() {
        return children;
    }

    public String getName() {
        return name;
    }

    public String getCode() {
        return code;
    }

    public void setLetter(String letter) {
        this.letter = letter;
    }

    public String getLetter() {
        return letter;
    }
}
