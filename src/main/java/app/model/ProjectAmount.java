package app.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 项目佣金
 */
public class ProjectAmount {
    @SerializedName("projectName")
    private String projectName;  //  楼盘名
    /**
     * amount is a list of CommissionItem, not a number. It stays null rather than empty when the
     * key is missing.
     */
    @SerializedName("amount")
    private List<CommissionItem> amount;

    public List<CommissionItem> getAmount() {
        return amount;
    }

    public String getProjectName() {
        return projectName;
    }

    /**
     * Same as {@link #getProjectName()}.
     */
    public String getName() {
        return projectName;
    }

    /**
     * Same as {@link #getAmount()}.
     */
    public List<CommissionItem> getItems() {
        return amount;
    }

    public static class CommissionItem {
        @SerializedName("id")
        private String id;
        @SerializedName("mainTitle")
        private String mainTitle;
        /**
         * commissionFormat is kept exactly as the string received and is not parsed here.
         */
        @SerializedName("commissionFormat")
        private String commissionFormat;
        /**
         * Same as {@link #getMainTitle()}.
         */
        public String getName() {
            return mainTitle;
        }

        /**
         * Same as {@link #getCommissionFormat()}.
         */
        public String getValue() {
            return commissionFormat;
        }

        /**
         * The title the amount is for, as the banner labels it: same as {@link #getMainTitle()}.
         */
        public String getLabel() {
            return mainTitle;
        }

        public String getCommissionFormat() {
            return commissionFormat;
        }

        public String getId() {
            return id;
        }

        public String getMainTitle() {
            return mainTitle;
        }
    }
}
