package welratec.flion.remote;

import com.google.gson.JsonObject;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * The server's answer as a list of plain JSON rows: {"result":"SUCCESS"|"FAIL","message":...,"data":[{...}]}.
 * Java, so callers can read both {@code isSuccess} and {@code isSuccess()}.
 */
public class ApiResult {
    @SerializedName("result")
    private String result;
    @SerializedName("message")
    private String message;
    @SerializedName("lng_code")
    private String lngCode;
    @SerializedName("lng_message")
    private String lngMessage;
    @SerializedName("data")
    private ArrayList<JsonObject> data = new ArrayList<>();
    /** Set only on the stand-in answer made for a transport error. */
    private transient boolean exception;

    /** The answer used in place of a failed request (onErrorReturn). */
    public static ApiResult getErrorApi() {
        ApiResult api = new ApiResult();
        api.result = "FAIL";
        api.message = "error";
        api.exception = true;
        return api;
    }

    public String getResult() {
        return result;
    }

    public String getMessage() {
        return message;
    }

    public String getLngCode() {
        return lngCode;
    }

    public String getLngMessage() {
        return lngMessage;
    }

    /** Never null: an answer without data gives an empty list. */
    public ArrayList<JsonObject> getData() {
        return data == null ? new ArrayList<>() : data;
    }

    public boolean isSuccess() {
        return "SUCCESS".equals(result);
    }

    public boolean isException() {
        return exception;
    }

    @Override
    public String toString() {
        return "ApiResult{result=" + result + ", message=" + message + ", data=" + data + "}";
    }
}
