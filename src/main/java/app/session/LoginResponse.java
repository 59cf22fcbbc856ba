/*
 * Login reply body read by Gson, where auth_token and user in the JSON fill authToken and user,
 * next to whatever BaseResponse holds.
 */
package app.session;

import com.google.gson.annotations.SerializedName;

import entities.User;

import api.BaseResponse;

public class LoginResponse extends BaseResponse {

    @SerializedName("auth_token")
    private String authToken;

    @SerializedName("user")
    private User user;

    public String getAuthToken() {
        return authToken;
    }

    public User getUser() {
        return user;
    }

    public void setAuthToken(String authToken) {
        this.authToken = authToken;
    }

    public void setUser(User user) {
        this.user = user;
    }
}
