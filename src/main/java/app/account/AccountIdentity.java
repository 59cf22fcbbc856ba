/*
 * Holds a user identifier that Gson maps from the JSON field named id, read through a getter.
 */
package app.account;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import api.BaseResponse;

public class AccountIdentity extends BaseResponse {

    @Expose
    @SerializedName("id")
    private String userId;

    public String getUserId() {
        return this.userId;
    }
}
