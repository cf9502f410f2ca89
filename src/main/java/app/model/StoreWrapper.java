/*
 * Wraps store details nested under "storeManage", including a nested company reference. Callers
 * parse into StoreWrapper, call getStoreManage and then getCompany to walk down the levels, and
 * each level is null when its key is absent.
 */
package app.model;

import com.google.gson.annotations.SerializedName;

public class StoreWrapper {

    /**
     * All fields are Strings except company, which Gson builds as a CompanyRef from the nested
     * JSON object.
     */
    public static class StoreManage {

        public String getAddress() {
            return address;
        }

        public String getArea() {
            return area;
        }

        /**
         * Returns null when the store JSON has no "company" object, so a chained call such as
         * getCompany().getName() needs a null check first.
         */
        public CompanyRef getCompany() {
            return company;
        }

        public String getFlag() {
            return flag;
        }

        public String getStoreImg() {
            return storeImg;
        }

        public String getStoreName() {
            return storeName;
        }

        public String getStoreNum() {
            return storeNum;
        }

        public String getStoreRise() {
            return storeRise;
        }

        @SerializedName("storeNum")   private String storeNum;
        @SerializedName("storeName")  private String storeName;
        @SerializedName("area")       private String area;
        @SerializedName("address")    private String address;
        @SerializedName("state")      private String state;
        @SerializedName("storeRise")  private String storeRise;
        @SerializedName("storeImg")   private String storeImg;
        @SerializedName("id")         private String id;
        @SerializedName("flag")       private String flag;
        @SerializedName("location")   private String location;
        @SerializedName("company")    private CompanyRef company;

        /**
         * Company reference inside a store; both getters return the same companyName field, so
         * their results never differ.
         */
        public static class CompanyRef {
            public String getCompanyName() {
                return companyName;
            }

            /**
             * Same as {@link #getCompanyName()}.
             */
            public String getName() {
                return companyName;
            }

            @SerializedName("id")           private String id;
            @SerializedName("companyName")  private String companyName;
        }
    }

    @SerializedName("storeManage")
    private StoreManage storeManage;

    public StoreManage getStoreManage() {
        return storeManage;
    }
}
