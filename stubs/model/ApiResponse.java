// Stands for the chat SDK's answer that carries only its "meta" block (the SDK is not served by any
// registry here).
package model;

import com.google.gson.annotations.SerializedName;

import api.ResponseMeta;

public class ApiResponse {
    @SerializedName("meta")
    private ResponseMeta meta;

    public ResponseMeta getMeta() {
        return meta;
    }

    public void setMeta(ResponseMeta meta) {
        this.meta = meta;
    }
}
