// Stands for the chat SDK's answer to a push (un)subscription of the device (the SDK is not served
// by any registry here).
package push;

import com.google.gson.annotations.SerializedName;

import api.ResponseMeta;

public class PushSubscribeResponse {
    @SerializedName("meta")
    private ResponseMeta meta;

    public ResponseMeta getMeta() {
        return meta;
    }

    public void setMeta(ResponseMeta meta) {
        this.meta = meta;
    }
}
