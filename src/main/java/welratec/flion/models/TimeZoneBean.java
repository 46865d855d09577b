/*
 * Gson maps a time zone's name and integer value from timezone_name and timezone_value. @Expose
 * lets Gson set to exposed-only fields read both. A missing value leaves 0.
 */
package welratec.flion.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class TimeZoneBean {

    @SerializedName("timezone_name")
    @Expose
    private String timezoneName;

    @SerializedName("timezone_value")
    @Expose
    private int timezoneValue;

    public String getTimezoneName() {
        return timezoneName;
    }

    public void setTimezoneName(String timezoneName) {
        this.timezoneName = timezoneName;
    }

    public int getTimezoneValue() {
        return timezoneValue;
    }

    public void setTimezoneValue(int timezoneValue) {
        this.timezoneValue = timezoneValue;
    }
}
