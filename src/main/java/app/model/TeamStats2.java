/*
 * Holds three team figures from JSON: myAmount and tradeNum as strings, and myTeamNum as an int
 * that stays 0 when absent.
 */
package app.model;

import com.google.gson.annotations.SerializedName;

public class TeamStats2 {
    @SerializedName("myAmount")
    private String myAmount;
    @SerializedName("tradeNum")
    private String tradeNum;
    @SerializedName("myTeamNum")
    private int myTeamNum;

    public String getMyAmount() {
        return myAmount;
    }

    public int getMyTeamNum() {
        return myTeamNum;
    }

    public String getTradeNum() {
        return tradeNum;
    }
}
