/*
 * Read-only Gson model of a saved customer record, returned by the form repository's getDetail.
 * Its fields after id match the submitForm parameters of the form presenter one for one, so a
 * loaded record can refill the form field by field.
 */
package app.model;

import com.google.gson.annotations.SerializedName;

/**
 * A customer record of a preparation; photos are ids joined with "|".
 */
public class PreparationDetail {
    @SerializedName("id")
    private String id;
    @SerializedName("fullName")
    private String fullName;
    @SerializedName("gender")
    private String gender;
    @SerializedName("phone")
    private String phone;
    @SerializedName("idNumber")
    private String idNumber;
    @SerializedName("relation")
    private String relation;
    @SerializedName("intentionPier")
    private String intentionPier;
    @SerializedName("apartment")
    private String apartment;
    @SerializedName("intentionalArea")
    private String intentionalArea;
    /**
     * The recognition time stays a String; nothing here parses it.
     */
    @SerializedName("recognizeTimeStr")
    private String recognizeTimeStr;
    /**
     * One string holding every photo. String.split takes a regex, so splitting on a bare pipe
     * would split between every character, and the pipe must be escaped.
     */
    @SerializedName("photos")
    private String photos;

    public String getId() {
        return id;
    }

    public String getFullName() {
        return fullName;
    }

    public String getGender() {
        return gender;
    }

    public String getPhone() {
        return phone;
    }

    public String getIdNumber() {
        return idNumber;
    }

    public String getRelation() {
        return relation;
    }

    public String getIntentionPier() {
        return intentionPier;
    }

    public String getApartment() {
        return apartment;
    }

    public String getIntentionalArea() {
        return intentionalArea;
    }

    public String getRecognizeTimeStr() {
        return recognizeTimeStr;
    }

    public String getPhotos() {
        return photos;
    }
}
