/*
 * Holds a session payload whose fields Gson maps to the JSON keys app, auth_token, user, id and
 * device_guid. It extends BaseResponse so that SessionResponse.setResponse can accept it. id and
 * deviceGuid have setters but no getters in this class.
 */
package session;

import com.google.gson.annotations.SerializedName;

import api.BaseResponse;
import entities.App2;
import entities.User;

public class SessionData extends BaseResponse {
    @SerializedName("app")
    private App2 app;
    /**
     * Gson uses the key auth_token for this field, not the Java name authToken.
     */
    @SerializedName("auth_token")
    private String authToken;
    @SerializedName("user")
    private User user;
    @SerializedName("id")
    private String id;
    @SerializedName("device_guid")
    private String deviceGuid;

    public App2 getApp() {
        return this.app;
    }

    public String getAuthToken() {
        return this.authToken;
    }

    public User getUser() {
        return this.user;
    }

    public void setApp(App2 app) {
        this.app = app;
    }

    public void setAuthToken(String authToken) {
        this.authToken = authToken;
    }

    public void setDeviceGuid(String deviceGuid) {
        this.deviceGuid = deviceGuid;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setUser(User user) {
        this.user = user;
    }
}
