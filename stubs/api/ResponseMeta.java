// Stands for the chat SDK's "meta" block of a server answer: the status code and, on failure, the
// error and its text (the SDK is not served by any registry here).
package api;

import com.google.gson.annotations.SerializedName;

public class ResponseMeta {
    @SerializedName("status")
    private int status;
    @SerializedName("error")
    private String error;
    @SerializedName("message")
    private String message;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getError() {
        return error;
    }

    public void setError(String error) {
        this.error = error;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
