/*
 * Wraps the company details nested under the "companyManage" key. Callers parse into
 * CompanyWrapper and call getCompanyManage to reach the fields; if the key is absent, that getter
 * returns null.
 */
package app.model;

import com.google.gson.annotations.SerializedName;

public class CompanyWrapper {

    /**
     * All values are Strings, including type and flag, so callers compare them as text.
     */
    public static class CompanyManage {
        public String getCompanyCityName() {
            return companyCityName;
        }

        public String getAddress() {
            return address;
        }

        public String getArea() {
            return area;
        }

        public String getCompanyName() {
            return companyName;
        }

        public String getFlag() {
            return flag;
        }

        public String getLocation() {
            return location;
        }

        public String getPhone() {
            return phone;
        }

        public String getType() {
            return type;
        }

        public String getUserName() {
            return userName;
        }

        @SerializedName("companyCityName")
        private String companyCityName;
        @SerializedName("type")
        private String type;
        @SerializedName("companyName")
        private String companyName;
        @SerializedName("area")
        private String area;
        @SerializedName("location")
        private String location;
        @SerializedName("address")
        private String address;
        @SerializedName("userName")
        private String userName;
        @SerializedName("phone")
        private String phone;
        @SerializedName("flag")
        private String flag;
        /**
         * The licence pictures' addresses, joined with "|".
         */
        @SerializedName("licenseImg")
        private String licenseImg;

        /**
         * Returns the joined string as received. String.split takes a regex, so splitting it needs
         * "\\|" or Pattern.quote("|"); a bare "|" would split between every character.
         */
        public String getLicenseImg() {
            return licenseImg;
        }
    }

    @SerializedName("companyManage")
    private CompanyManage companyManage;

    public CompanyManage getCompanyManage() {
        return companyManage;
    }
}
