/*
 * Gson model of one agent record: identity, name, phone and login name, plus the company and store
 * the agent belongs to, each as an id and name Unit. There are no setters. Values arrive through
 * the SerializedName keys, and a key missing from the JSON leaves its getter returning null.
 */
package g.app.client.main.model;

import com.google.gson.annotations.SerializedName;

/**
 * An agent as commissionerSelect/getAgent returns it: the agent's own data with its company and
 * store.
 */
public class CompanyDetail {
    @SerializedName("company")
    private Unit company;
    @SerializedName("store")
    private Unit store;
    /**
     * The agent's city level, "1" to the number of city names.
     */
    @SerializedName("identity")
    private String identity;
    @SerializedName("name")
    private String name;
    @SerializedName("phone")
    private String phone;
    @SerializedName("loginName")
    private String loginName;

    public Unit getCompany() {
        return company;
    }

    public Unit getStore() {
        return store;
    }

    public String getIdentity() {
        return identity;
    }

    public String getName() {
        return name;
    }

    public String getPhone() {
        return phone;
    }

    public String getLoginName() {
        return loginName;
    }

    /**
     * A company or store: id and name.
     */
    public static class Unit {
        /**
         * Used for both company and store; when either object is absent from the JSON, getCompany
         * or getStore returns null.
         */
        @SerializedName("id")
        private String id;
        @SerializedName("name")
        private String name;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }
    }
}
