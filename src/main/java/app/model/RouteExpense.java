/*
 * Route expense entry parsed by Gson. routeName is filled from startEndTime when routeName is
 * absent, and expenses is kept as text.
 */
package app.model;

import com.google.gson.annotations.SerializedName;

public class RouteExpense {
    @SerializedName("id")
    private String routeId;
    @SerializedName(value = "routeName",alternate = "startEndTime")
    private String routeName;
    @SerializedName("expenses") private String expenses;

    public String getRouteName() {
        return routeName;
    }

    public String getExpenses() {
        return expenses;
    }

    public String getRouteId() {
        return routeId;
    }
}
