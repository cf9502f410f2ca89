/*
 * Gson-mapped plan entry with a name, time, type, an isComplete int and a nested PlanningProject,
 * and it is Parcelable with PlanningProject parceled inside it. Only planningType, planningName,
 * planningTime, isComplete and project are written to a Parcel. An instance built by
 * Planning(Parcel) therefore has id and updateDate null.
 */
package app.model;

import com.google.gson.annotations.SerializedName;

public class Planning implements android.os.Parcelable {

    public String getPlanningTime() { return planningTime; }
    public String getId() { return id; }
    public int getIsComplete() {
        return isComplete;
    }

    public String getPlanningName() {
        return planningName;
    }


    public String getUpdateDate() {
        return updateDate;
    }

    public PlanningProject getProject() {
        return project;
    }

    @SerializedName("id")
    private String id;
    @SerializedName("updateDate")
    private String updateDate;
    @SerializedName("planningType")
    private String planningType;
    @SerializedName("planningName")
    private String planningName;
    @SerializedName("planningTime")
    private String planningTime;
    /**
     * An int flag that defaults to 0 when the key is absent.
     */
    @SerializedName("isComplete")
    private int isComplete;
    @SerializedName("project")
    private PlanningProject project;


    /**
     * Planning(Parcel) must read in this exact order: three strings, an int, then the nested
     * parcelable. Any change here needs the same change there.
     */
    @Override
    public void writeToParcel(android.os.Parcel dest, int flags) {
        dest.writeString(this.planningType);
        dest.writeString(this.planningName);
        dest.writeString(this.planningTime);
        dest.writeInt(this.isComplete);
        // writeParcelable records the class name before the content, so a null project is allowed
        // and reads back as null.
        dest.writeParcelable(this.project, flags);
    }

    public Planning() {
    }

    public Planning(android.os.Parcel in) {
        this.planningType = in.readString();
        this.planningName = in.readString();
        this.planningTime = in.readString();
        this.isComplete = in.readInt();
        // Passes PlanningProject's class loader so the Parcel can resolve the nested class by the
        // name written above.
        this.project = in.readParcelable(PlanningProject.class.getClassLoader());
    }

    public static final android.os.Parcelable.Creator<Planning> CREATOR = new android.os.Parcelable.Creator<Planning>() {
        @Override
        public Planning createFromParcel(android.os.Parcel source) {
            return new Planning(source);
        }

        @Override
        public Planning[] newArray(int size) {
            return new Planning[size];
        }
    };

    /**
     * Returns 0 because no file descriptors are written.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * A project reference inside a plan. projectName is its only field and its single parceled
     * value; getName returns it too.
     */
    public static class PlanningProject implements android.os.Parcelable {

        @Override
        public void writeToParcel(android.os.Parcel dest, int flags) {
            dest.writeString(this.projectName);
        }

        public PlanningProject() {
        }

        public PlanningProject(android.os.Parcel in) {
            this.projectName = in.readString();
        }

        public static final android.os.Parcelable.Creator<PlanningProject> CREATOR = new android.os.Parcelable.Creator<PlanningProject>() {
            @Override
            public PlanningProject createFromParcel(android.os.Parcel source) {
                return new PlanningProject(source);
            }

            @Override
            public PlanningProject[] newArray(int size) {
                return new PlanningProject[size];
            }
        };

        public String getProjectName() {
            return projectName;
        }

        /**
         * Same as {@link #getProjectName()}.
         */
        public String getName() {
            return projectName;
        }

        @SerializedName("projectName")
        private String projectName;

        @Override
        public int describeContents() {
            return 0;
        }
    }
}
