package app.model;

import com.google.gson.annotations.SerializedName;

public class CityOption {

    public String getId() {
        return id;
    }

    public String getName() {

        return name;
    }

    /**
     * The city company sent with account requests; the same value as the id.
     */
    public String getCityCompany() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    @SerializedName("id")
    private String id;

    /**
     * Gson reads either "name" or "city" into this field. Serialization always writes "name".
     */
    @SerializedName(value = "name", alternate = "city")
    private String name;

}
