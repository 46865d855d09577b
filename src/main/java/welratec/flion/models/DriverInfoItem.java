package welratec.flion.models;

import com.google.gson.annotations.SerializedName;

/** A driver's two contact numbers; "--" marks a missing one. */
public class DriverInfoItem {
    @SerializedName("contact_no1")
    private String contactNo1;
    @SerializedName("contact_no2")
    private String contactNo2;

    public String getContactNo1() {
        return contactNo1;
    }

    public String getContactNo2() {
        return contactNo2;
    }
}
