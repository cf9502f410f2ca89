/*
 * Carries one client record and its list of companions between JSON and Android's Parcel. Gson
 * fills the fields by reflection from the keys named in @SerializedName. The Parcel path copies
 * them by hand: writeToParcel writes each String in a fixed sequence, the Parcel constructor reads
 * them back in that same sequence, and CREATOR is the entry point the platform calls to rebuild
 * instances. Colleague follows the same pattern and is written as a typed list inside ClientInfo's
 * parcel, so unpacking a ClientInfo depends on Colleague.CREATOR reading exactly what
 * Colleague.writeToParcel wrote.
 */
package app.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class ClientInfo implements Parcelable {
    public String getAge() {
        return age;
    }

    public String getAuditStatus() {
        return auditStatus;
    }

    public String getCity() {
        return city;
    }

    public ArrayList<Colleague> getColleagues() {
        return colleagues;
    }

    public String getFocus() {
        return focus;
    }

    public String getGender() {
        return gender;
    }

    public String getHasDecision() {
        return hasDecision;
    }

    public String getId() {
        return id;
    }

    public String getIdNumber() {
        return idNumber;
    }

    public String getIdealArea() {
        return idealArea;
    }

    public String getIntentionalBuilding() {
        return intentionalBuilding;
    }

    public String getIslandTime() {
        return islandTime;
    }

    public String getLandingImg() {
        return landingImg;
    }

    public String getObjective() {
        return objective;
    }

    public String getOccupation() {
        return occupation;
    }

    public String getOldRouteId() {
        return oldRouteId;
    }

    public String getPassportImg() {
        return passportImg;
    }

    public String getPassportNumber() {
        return passportNumber;
    }

    public String getPaymentMethod() {
        return paymentMethod;
    }

    public String getResistance() {
        return resistance;
    }

    public String getRoute() {
        return route;
    }

    public String getRouteId() {
        return routeId;
    }

    public String getSumCost() {
        return sumCost;
    }

    /**
     * All values are Strings, including age, sumCost and the ids, so numeric JSON values arrive as
     * text and sorting or summing them needs explicit parsing.
     */
    @SerializedName("id")                    private String id;
    @SerializedName("gender")                private String gender;
    @SerializedName("idNumber")              private String idNumber;
    @SerializedName("passportNumber")        private String passportNumber;
    @SerializedName("age")                   private String age;
    @SerializedName("passportImg")           private String passportImg;
    @SerializedName("city")                  private String city;
    @SerializedName("occupation")            private String occupation;
    @SerializedName("focus")                 private String focus;
    @SerializedName("intentionalBuilding")   private String intentionalBuilding;
    @SerializedName("paymentMethod")         private String paymentMethod;
    @SerializedName("hasDecision")           private String hasDecision;
    @SerializedName("resistance")            private String resistance;
    @SerializedName("objective")             private String objective;
    @SerializedName("idealArea")             private String idealArea;
    @SerializedName("routeId")               private String routeId;
    @SerializedName("oldRouteId")            private String oldRouteId;
    @SerializedName("route")                 private String route;
    @SerializedName("islandTime")            private String islandTime;
    @SerializedName("sumCost")               private String sumCost;
    @SerializedName("landingImg")            private String landingImg;
    @SerializedName("auditStatus")              private String auditStatus;

    /**
     * createTypedArrayList returns an ArrayList, which matches this field's type. When the JSON
     * lacks the key, the field stays null, and that null survives a parcel round trip.
     */
    @SerializedName("colleagues")
    private ArrayList<Colleague> colleagues;

    /**
     * Companion of the client, with its own Parcelable form. Its parcel order is id, fullName,
     * gender, relation, phone and then the rest, which differs from its declaration order; only
     * the pairing of writeToParcel with the Parcel constructor matters, not the order of fields in
     * the source.
     */
    public static class Colleague implements Parcelable {
        @SerializedName("id")
        private String id;
        @SerializedName("gender")
        private String gender;
        @SerializedName("fullName")
        private String fullName;
        @SerializedName("passportNumber")
        private String passportNumber;
        @SerializedName("idNumber")
        private String idNumber;
        @SerializedName("passportImg")           private String passportImg;
        @SerializedName("city")                  private String city;
        @SerializedName("occupation")            private String occupation;
        @SerializedName("focus")                 private String focus;
        @SerializedName("intentionalBuilding")   private String intentionalBuilding;
        @SerializedName("paymentMethod")         private String paymentMethod;
        @SerializedName("hasDecision")           private String hasDecision;
        @SerializedName("resistance")            private String resistance;
        @SerializedName("objective")             private String objective;
        @SerializedName("idealArea")             private String idealArea;
        @SerializedName("relation")
        private String relation;
        @SerializedName("phone")
        private String phone;



        public String getCity() {
            return city;
        }

        public String getFocus() {
            return focus;
        }

        public String getFullName() {
            return fullName;
        }

        public String getGender() {
            return gender;
        }

        public String getHasDecision() {
            return hasDecision;
        }

        public String getIdNumber() {
            return idNumber;
        }

        public String getIdealArea() {
            return idealArea;
        }

        public String getIntentionalBuilding() {
            return intentionalBuilding;
        }

        public String getObjective() {
            return objective;
        }

        public String getOccupation() {
            return occupation;
        }

        public String getPassportImg() {
            return passportImg;
        }

        public String getPassportNumber() {
            return passportNumber;
        }

        public String getPaymentMethod() {
            return paymentMethod;
        }

        public String getPhone() {
            return phone;
        }

        public String getRelation() {
            return relation;
        }

        public String getResistance() {
            return resistance;
        }

        /**
         * Returns 0 because nothing written here is a file descriptor.
         */
        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * This order is the parcel format: the Colleague(Parcel) constructor reads the same
         * seventeen Strings in the same order. A new field must be added at the same position in
         * both places, because a mismatch shifts every later value into the wrong field without
         * any error.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(id);
            dest.writeString(fullName);
            dest.writeString(gender);
            dest.writeString(relation);
            dest.writeString(phone);
            dest.writeString(idNumber);
            dest.writeString(passportNumber);
            dest.writeString(passportImg);
            dest.writeString(city);
            dest.writeString(occupation);
            dest.writeString(focus);
            dest.writeString(intentionalBuilding);
            dest.writeString(paymentMethod);
            dest.writeString(hasDecision);
            dest.writeString(resistance);
            dest.writeString(objective);
            dest.writeString(idealArea);
        }

        /**
         * Called by the platform, and by ClientInfo's constructor through createTypedArrayList, to
         * rebuild each Colleague; newArray only allocates an array with null slots.
         */
        public static final Parcelable.Creator<Colleague> CREATOR = new Parcelable.Creator<Colleague>() {
            @Override
            public Colleague createFromParcel(Parcel in) {
                return new Colleague(in);
            }

            @Override
            public Colleague[] newArray(int size) {
                return new Colleague[size];
            }
        };

        /**
         * Reads in writeToParcel's order: the fourth String read is relation because relation was
         * the fourth written.
         */
        public Colleague(Parcel in) {
            this.id = in.readString();
            this.fullName = in.readString();
            this.gender = in.readString();
            this.relation = in.readString();
            this.phone = in.readString();
            this.idNumber = in.readString();
            this.passportNumber = in.readString();
            this.passportImg = in.readString();
            this.city = in.readString();
            this.occupation = in.readString();
            this.focus = in.readString();
            this.intentionalBuilding = in.readString();
            this.paymentMethod = in.readString();
            this.hasDecision = in.readString();
            this.resistance = in.readString();
            this.objective = in.readString();
            this.idealArea = in.readString();
        }

        /**
         * Gives Gson a no-argument constructor to call when it builds instances from JSON.
         */
        public Colleague() {
        }
    }

    /**
     * Empty constructor for building from JSON or by hand; every field starts null until Gson
     * fills it.
     */
    public ClientInfo() {
    }

    /**
     * Returns 0 because no file descriptors are written.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes twenty-two Strings in declaration order and then the colleague list; the
     * ClientInfo(Parcel) constructor must mirror this exactly.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.gender);
        dest.writeString(this.idNumber);
        dest.writeString(this.passportNumber);
        dest.writeString(this.age);
        dest.writeString(this.passportImg);
        dest.writeString(this.city);
        dest.writeString(this.occupation);
        dest.writeString(this.focus);
        dest.writeString(this.intentionalBuilding);
        dest.writeString(this.paymentMethod);
        dest.writeString(this.hasDecision);
        dest.writeString(this.resistance);
        dest.writeString(this.objective);
        dest.writeString(this.idealArea);
        dest.writeString(this.routeId);
        dest.writeString(this.oldRouteId);
        dest.writeString(this.route);
        dest.writeString(this.islandTime);
        dest.writeString(this.sumCost);
        dest.writeString(this.landingImg);
        dest.writeString(this.auditStatus);
        // writeTypedList writes the size, or -1 for a null list, and then each Colleague through
        // its own writeToParcel. Its position must match the read side, where it is also last.
        dest.writeTypedList(this.colleagues);
    }

    /**
     * Entry point the platform uses to rebuild a ClientInfo from a Parcel, for example one carried
     * in a Bundle.
     */
    public static final Parcelable.Creator<ClientInfo> CREATOR = new Parcelable.Creator<ClientInfo>() {
        @Override
        public ClientInfo createFromParcel(Parcel in) {
            return new ClientInfo(in);
        }

        @Override
        public ClientInfo[] newArray(int size) {
            return new ClientInfo[size];
        }
    };

    /**
     * Reads in write order: the fifth String read is age because age was the fifth written.
     * Dropping one read would put passportImg into age and shift every later field.
     */
    public ClientInfo(Parcel in) {
        this.id = in.readString();
        this.gender = in.readString();
        this.idNumber = in.readString();
        this.passportNumber = in.readString();
        this.age = in.readString();
        this.passportImg = in.readString();
        this.city = in.readString();
        this.occupation = in.readString();
        this.focus = in.readString();
        this.intentionalBuilding = in.readString();
        this.paymentMethod = in.readString();
        this.hasDecision = in.readString();
        this.resistance = in.readString();
        this.objective = in.readString();
        this.idealArea = in.readString();
        this.routeId = in.readString();
        this.oldRouteId = in.readString();
        this.route = in.readString();
        this.islandTime = in.readString();
        this.sumCost = in.readString();
        this.landingImg = in.readString();
        this.auditStatus = in.readString();
        // createTypedArrayList returns null when -1 was written for a null list; otherwise it
        // builds each element with Colleague.CREATOR.
        this.colleagues = in.createTypedArrayList(ClientInfo.Colleague.CREATOR);
    }
}
