package welratec.flion.remote;

import com.google.gson.annotations.SerializedName;

/**
 * The server's answer with typed data: {"result":"SUCCESS"|"FAIL","message":...,"data":T}.
 * Java, so callers can read both {@code isSuccess} and {@code isSuccess()}, and {@code data} is a platform type.
 */
public class ApiResponse<T> {
    @SerializedName("result")
    private String result;
    @SerializedName("message")
    private String message;
    @SerializedName("data")
    private T data;

    public String getResult() {
        return result;
    }

    public String getMessage() {
        return message;
    }

    public T getData() {
        return data;
    }

    public boolean isSuccess() {
        return "SUCCESS".equals(result);
    }

    @Override
    public String toString() {
        return "ApiResponse{result=" + result + ", message=" + message + ", data=" + data + "}";
    }
}
