/*
 * Holds one user's profile. Gson fills it from server JSON, with each @SerializedName naming the
 * JSON key for its field, and AccountDatabase copies it into and out of its account table. The
 * nested Company and Store types carry the branch company and the store the user manages. The
 * password, timestamp and show fields sit after the server fields and come from local storage.
 * Many extra getters return the same few fields under other names, and compareTo orders accounts
 * by timestamp.
 */
package account.model;

import com.google.gson.annotations.SerializedName;

import common.network.model.BaseEntity;

/**
 * 用户信息
 */
public class Account extends BaseEntity implements Comparable<Account> {
    /**
     * The JSON key id fills userId, and AccountDatabase stores it in the id primary-key column.
     */
    @SerializedName("id")
    private String userId;
    @SerializedName("token")
    private String token;
    /**
     * Stored in the database column named account, not loginName.
     */
    @SerializedName("loginName")  //登录账号
    private String loginName;
    @SerializedName("phone")  //用户手机
    private String phone;
    /**
     * Stored in the database column named role.
     */
    @SerializedName("identity")  //用户身份
    private String identity;
    @SerializedName("cityId")
    private String cityId;
    @SerializedName("cityName")
    private String cityName;
    /**
     * Stored in the database column named shop_id.
     */
    @SerializedName("webshopId")
    private String webshopId;
    /**
     * Stored in the nickname column; likewise sex, photo and county go to the gender, head and
     * district columns.
     */
    @SerializedName("name")
    private String name;
    @SerializedName("sex")   //性别
    private String sex;
    @SerializedName("photo")
    private String photo;
    @SerializedName("qrCode")
    private String qrCode;   //二维码
    @SerializedName("province")
    private String province;
    @SerializedName("city")
    private String city;
    @SerializedName("county")
    private String county;

    @SerializedName("companyManage")
    private Company companyManage;   //负责的分公司
    @SerializedName("storeManage")
    private Store storeManage;   //负责的门店
    @SerializedName("storeManageName")
    private String storeManageName;   //门店负责人姓名
    @SerializedName("storeManagePhone")
    private String storeManagePhone;   //门店负责人电话

    /**
     * AccountDatabase stores neither wechatNumber nor manageFlag, and neither has a setter. So on
     * an Account read back from the database both are null, and only JSON parsing fills them.
     */
    @SerializedName("wechatNumber")
    private String wechatNumber; //微信号
    @SerializedName("manageFlag")
    private String manageFlag;

    //以上字段为从服务器获取的字段

    public String password; //用户密码
    /**
     * AccountDatabase sorts rows by this value, newest first, and compareTo orders by it.
     * AccountServiceImpl copies it, together with password and show, from the stored account onto
     * fresh server data.
     */
    public long timestamp;
    /**
     * Persisted as 1 or 0 in the is_show column.
     */
    public boolean show;

    public String getWechatNumber() {
        return wechatNumber;
    }

    public boolean isShow() {
        return show;
    }

    public void setLoginName(String loginName) {
        this.loginName = loginName;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setCityId(String cityId) {
        this.cityId = cityId;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public void setCompanyManage(Company companyManage) {
        this.companyManage = companyManage;
    }

    public void setCounty(String county) {
        this.county = county;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public void setQrCode(String qrCode) {
        this.qrCode = qrCode;
    }

    public void setIdentity(String identity) {
        this.identity = identity;
    }

    public void setWebshopId(String webshopId) {
        this.webshopId = webshopId;
    }

    public void setShow(boolean show) {
        this.show = show;
    }

    public void setStoreManage(Store storeManage) {
        this.storeManage = storeManage;
    }

    public void setStoreManageName(String storeManageName) {
        this.storeManageName = storeManageName;
    }

    public void setStoreManagePhone(String storeManagePhone) {
        this.storeManagePhone = storeManagePhone;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public void setToken(String token) {
        this.token = token;
    }

    @Override
    public int compareTo(Account account) {
        // Orders by ascending timestamp, so sorting a list puts the oldest account first, the
        // reverse of the database's newest-first order. Long.compare avoids the overflow that
        // subtracting two longs can cause.
        return Long.compare(this.timestamp, account.getTimestamp());
    }

    public String getLoginName() {
        return loginName;
    }

    public String getCity() {
        return city;
    }

    public String getCityId() {
        return cityId;
    }

    public String getCityName() {
        return cityName;
    }

    public Company getCompanyManage() {
        return companyManage;
    }

    public String getCounty() {
        return county;
    }

    public String getSex() {
        return sex;
    }

    public String getPhoto() {
        return photo;
    }

    public String getUserId() {
        return userId;
    }

    public String getManageFlag() {
        return manageFlag;
    }

    public String getName() {
        return name;
    }

    public String getPassword() {
        return password;
    }

    public String getPhone() {
        return phone;
    }

    public String getProvince() {
        return province;
    }

    public String getQrCode() {
        return qrCode;
    }

    public String getIdentity() {
        return identity;
    }

    public String getWebshopId() {
        return webshopId;
    }

    public Store getStoreManage() {
        return storeManage;
    }

    public String getStoreManageName() {
        return storeManageName;
    }

    public String getStoreManagePhone() {
        return storeManagePhone;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public String getToken() {
        return token;
    }

    // Other names the app reads the same values by: the user id, the identity code, the name, the
    // photo, the phone and the managed company.

    public String getId() {
        return userId;
    }

    public String getAccountId() {
        return userId;
    }

    public String getAccountNo() {
        return userId;
    }

    public String getAgentId() {
        return userId;
    }

    public String getBrokerId() {
        return userId;
    }

    public String getRoleType() {
        return identity;
    }

    public String getUserType() {
        return identity;
    }

    public String getAccountType() {
        return identity;
    }

    public String getNickname() {
        return name;
    }

    /**
     * Unlike getNickname, which returns name, this alias returns loginName.
     */
    public String getUserName() {
        return loginName;
    }

    public String getAvatar() {
        return photo;
    }

    public String getMobile() {
        return phone;
    }

    /**
     * The team (department) the user heads, the owner of the members the user adds: the user
     * itself.
     */
    public String getDeptId() {
        return userId;
    }

    /**
     * Pairs with getDeptId by returning the user's own name as the team name.
     */
    public String getDeptName() {
        return name;
    }

    /**
     * Whether this is a signed-in account, that is, one with a user id.
     */
    public boolean checkLogin() {
        // Both a null id, as on the empty Account returned for an empty table, and an empty string
        // give false.
        return userId != null && !userId.isEmpty();
    }

    /**
     * @param code 后台返回的code
     * @return 转换之后的code
     */
    public static int classifyCode(int code) {
        // Codes 60, 61 and 62 share the result 1, 63 gives 2 and 4 gives 3. Any other code, such
        // as 0 or 64, falls out of the switch and gives 4.
        switch (code) {
            case 60:
            case 61:
            case 62:
                return 1;
            case 63:
                return 2;
            case 4:
                return 3;
        }

        return 4;
    }

    /**
     * Parsed from the companyManage JSON object, whose own id key fills companyId; AccountDatabase
     * keeps its two fields in company_id and company_name.
     */
    public static class Company {

        @SerializedName("id")
        private String companyId;
        @SerializedName("companyName")
        private String companyName;

        public String getCompanyId() {
            return companyId;
        }

        public String getCompanyName() {
            return companyName;
        }

        public void setCompanyId(String companyId) {
            this.companyId = companyId;
        }

        public void setCompanyName(String companyName) {
            this.companyName = companyName;
        }
    }

    /**
     * Parsed from the storeManage JSON object, whose own id key fills storeId; AccountDatabase
     * keeps its two fields in store_id and store_name.
     */
    public static class Store {

        @SerializedName("id")
        private String storeId;
        @SerializedName("storeName")
        private String storeName;

        public String getStoreId() {
            return storeId;
        }

        public String getStoreName() {
            return storeName;
        }

        public void setStoreId(String storeId) {
            this.storeId = storeId;
        }

        public void setStoreName(String storeName) {
            this.storeName = storeName;
        }
    }
}
