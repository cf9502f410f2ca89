/*
 * Gson-mapped travel plan with ids, time strings, expenses, a travel-way int, an enroll count and
 * a status name, plus a TravelRoute, a MatterCommentInfo and a list of Planning entries. Getters
 * return the parsed objects themselves, so changing a returned Planning changes the plan's own
 * list.
 */
package app.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class TravelPlan {

    public String getEndCloseTime() {
        return endCloseTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public String getId() {
        return id;
    }

    public List<Planning> getPlanning() {
        return planning;
    }

    public MatterCommentInfo getMatter() {
        return matter;
    }

    public int getEnrollNumber() {
        return enrollNumber;
    }

    public String getExpenses() {
        return expenses;
    }

    public TravelRoute getRoute() {
        return route;
    }

    public String getIslandTime() {
        return islandTime;
    }

    public String getTaskStatusName() {
        return taskStatusName;
    }

    public int getTravelWay() {
        return travelWay;
    }

    @SerializedName("id")
    private String id;

    /**
     * travelWay and enrollNumber are ints and read 0 when absent. The times stay strings exactly
     * as sent.
     */
    @SerializedName("travelWay")
    private int travelWay;

    @SerializedName("expenses")
    private String expenses;

    @SerializedName("islandTime")
    private String islandTime;

    @SerializedName("endTime")
    private String endTime;

    @SerializedName("endCloseTime")
    private String endCloseTime;

    @SerializedName("enrollNumber")
    private int enrollNumber;

    @SerializedName("taskStatusName")
    private String taskStatusName;

    @SerializedName("route")
    private TravelRoute route;

    @SerializedName("matter")
    private MatterCommentInfo matter;

    /**
     * Each element is a Parcelable Planning, so single entries can be parceled even though
     * TravelPlan itself cannot.
     */
    @SerializedName("planning")
    private List<Planning> planning;

    /**
     * A route carrying only a name; getName returns routeName under a shorter name.
     */
    public static class TravelRoute {
        @SerializedName("routeName")
        private String routeName;

        public String getRouteName() {
            return routeName;
        }

        /**
         * Same as {@link #getRouteName()}.
         */
        public String getName() {
            return routeName;
        }
    }
}
