/*
 * Unwraps the "sysUser" object of a user profile reply. SysUser holds the user's own fields and
 * three nested objects: manager and userInfo share the ManagerInfo name-and-phone shape, and
 * bindInfo is a BindInfo name-and-code pair. identity and userType are ints with no codes defined
 * here, so a missing key reads as 0.
 */
package app.model;

import com.google.gson.annotations.SerializedName;

public class SysUserResponse {

    @SerializedName(value = "sysUser")
    private SysUser sysUser;

    public SysUser getSysUser() {
        return sysUser;
    }

    /**
     * Profile fields of one user; every nested getter may return null when its key is absent.
     */
    public static class SysUser {

        /**
         * 用户名
         */
        @SerializedName(value = "name")
        private String name;


        @SerializedName(value = "identity")
        private int identity;

        /**
         * 手机号
         */
        @SerializedName(value = "phone")
        private String phone;


        @SerializedName(value = "photo")
        private String photo;


        /**
         * City and county are plain strings, each null when its key is missing.
         */
        @SerializedName(value = "city")
        private String city;

        @SerializedName(value = "county")
        private String county;

        /**
         * 上级信息
         */
        @SerializedName(value = "manager")
        private ManagerInfo manager;

        @SerializedName(value = "userType")
        private int userType;

        /**
         * Company and department names come straight from JSON, with no lookup.
         */
        @SerializedName(value = "companyName")
        private String companyName;

        @SerializedName(value = "departmentName")
        private String departmentName;

        /**
         * The bound referrer (name and code); null when the key is missing.
         */
        @SerializedName(value = "bindInfo")
        private BindInfo bindInfo;

        /**
         * The user's own name and phone; null when the key is missing.
         */
        @SerializedName(value = "userInfo")
        private ManagerInfo userInfo;

        /**
         * Returns the nested object as Gson built it, so callers must check for null before
         * reading its name or phone.
         */
        public ManagerInfo getUserInfo() {
            return userInfo;
        }

        /**
         * The avatar is the photo URL.
         */
        public String getAvatar() {
            return photo;
        }

        public int getUserType() {
            return userType;
        }

        public String getCompanyName() {
            return companyName;
        }

        public String getDepartmentName() {
            return departmentName;
        }

        public BindInfo getBindInfo() {
            return bindInfo;
        }

        public String getCity() {
            return city;
        }

        public String getCounty() {
            return county;
        }

        public ManagerInfo getManager() {
            return manager;
        }

        public String getName() {
            return name;
        }

        public String getPhoto() {
            return photo;
        }

        public int getIdentity() {
            return identity;
        }
    }

    /**
     * Name-and-phone shape shared by the manager and userInfo fields, so both are read the same
     * way.
     */
    public static class ManagerInfo {

        @SerializedName(value = "name")
        private String name;

        @SerializedName(value = "phone")
        private String phone;

        public String getName() {
            return name;
        }

        public String getPhone() {
            return phone;
        }
    }

    /**
     * Name and code pair read from the "bindInfo" object.
     */
    public static class BindInfo {
        @SerializedName(value = "name")
        private String name;

        @SerializedName(value = "code")
        private String code;

        public String getName() {
            return name;
        }

        public String getCode() {
            return code;
        }
    }
}
