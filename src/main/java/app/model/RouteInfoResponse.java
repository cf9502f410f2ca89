/*
 * Unwraps a route reply into four parts read by Gson: RouteTimeInfo for time, task and route
 * details, routeInfo as Planning items, ProjectSpecial contact groups, and CustomerBrief items.
 * RouteTimeInfo adds alias getters over its raw ones (getCount, getStartTime, getIntroduction) and
 * two derived ones. getStatusInfo wraps taskStatusName in a StatusText, and getName reaches
 * through the nested RouteDetail. Each top-level getter returns Gson's object directly, null when
 * its key is absent.
 */
package app.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class RouteInfoResponse {

    /**
     * 踩盘上午下午时间
     */
    @SerializedName("routeTimeInfo")
    private RouteTimeInfo routeTimeInfo;

    /**
     * 踩盘路线
     */
    @SerializedName("routeInfo")
    private ArrayList<Planning> routeInfo;

    /**
     * Per-project entries, each a name plus a "bean" list of SpecialContact values; null when the
     * key is absent.
     */
    @SerializedName("projectSpecialInfo")
    private List<ProjectSpecial> projectSpecialInfo;

    /**
     * 客户列表
     */
    @SerializedName("customerList")
    private ArrayList<CustomerBrief> customerList;

    public ArrayList<CustomerBrief> getCustomerList() {
        return customerList;
    }

    public RouteTimeInfo getRouteTimeInfo() {
        return routeTimeInfo;
    }

    public ArrayList<Planning> getRouteInfo() {
        return routeInfo;
    }

    public List<ProjectSpecial> getProjectSpecialInfo() {
        return projectSpecialInfo;
    }

    public static class RouteTimeInfo {

        /**
         * 上岛时间
         */
        @SerializedName("islandTime")
        private String islandTime;

        /**
         * 下岛时间
         */
        @SerializedName("endTime")
        private String endTime;

        /**
         * 踩盘 事宜
         */
        @SerializedName("matter")
        private MatterCommentInfo matter;

        /**
         * 出行方式
         */
        @SerializedName("travelWay")
        private int travelWay;

        /**
         * 任务状态
         */
        @SerializedName("taskStatusName")
        private String taskStatusName;

        /**
         * Enrollment count as an int, 0 when the key is missing; getCount returns the same value.
         */
        @SerializedName("enrollNumber")
        private int enrollNumber;

        /**
         * Nested object holding only routeName; getName checks it for null before reading it.
         */
        @SerializedName("route")
        private RouteDetail route;

        /**
         * Task status code: 0 on, 1 off, 2 finished.
         */
        @SerializedName("taskStatus")
        private int taskStatus;

        /**
         * Returns the numeric taskStatus, not taskStatusName. A missing key reads as 0, the same
         * as the "on" code.
         */
        public int getStatus() {
            return taskStatus;
        }

        /**
         * The task status name, wrapped for display.
         */
        public StatusText getStatusInfo() {
            // Builds a new wrapper on every call, so two calls never return the same instance. The
            // text inside is null when taskStatusName is missing.
            return new StatusText(taskStatusName);
        }

        /**
         * The route name; null when the route is missing.
         */
        public String getName() {
            return route == null ? null : route.getRouteName();
        }

        /**
         * Same as {@link #getEnrollNumber()}.
         */
        public int getCount() {
            return enrollNumber;
        }

        /**
         * Same as {@link #getIslandTime()}.
         */
        public String getStartTime() {
            return islandTime;
        }

        /**
         * The visit matters, shown as the introduction page; same as {@link #getMatter()}.
         */
        public MatterCommentInfo getIntroduction() {
            return matter;
        }

        /**
         * Holder for a single display string, fixed at construction; it may be null.
         */
        public static class StatusText {
            private final String text;

            public StatusText(String text) {
                this.text = text;
            }

            public String getText() {
                return text;
            }
        }

        /**
         * 上岛时间
         */
        public String getIslandTime() {
            return islandTime;
        }

        /**
         * 下岛时间
         */
        public String getEndTime() {
            return endTime;
        }

        public MatterCommentInfo getMatter() {
            return matter;
        }

        public int getEnrollNumber() {
            return enrollNumber;
        }

        public RouteDetail getRoute() {
            return route;
        }

        /**
         * 出行方式
         */
        public int getTravelWay() {
            return travelWay;
        }

        public String getTaskStatusName() {
            return taskStatusName;
        }

        /**
         * Gson target for the "route" object; only routeName is mapped.
         */
        public static class RouteDetail{
            @SerializedName("routeName")
            private String routeName;

            public String getRouteName() {
                return routeName;
            }
        }
    }

    /**
     * Pairs a name with the "bean" list of contacts; getBean returns null when that key is absent.
     */
    public static class ProjectSpecial{
        @SerializedName(value = "name")
        private String name;

        @SerializedName("bean")
        private List<SpecialContact> bean;

        public List<SpecialContact> getBean() {
            return bean;
        }

        public String getName() {
            return name;
        }

        /**
         * One contact entry: a name and a phone, plus a projectName value also mapped from JSON.
         */
        public static class SpecialContact{

            @SerializedName(value = "projectName")
            private String projectName;
            @SerializedName(value = "specialName")
            private String specialName;
            @SerializedName(value = "specialPhone")
            private String specialPhone;

            public String getSpecialName() {
                return specialName;
            }

            public String getSpecialPhone() {
                return specialPhone;
            }
        }
    }
}
