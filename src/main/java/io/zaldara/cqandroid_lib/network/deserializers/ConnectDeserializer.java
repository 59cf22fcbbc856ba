/*
 * Turns the connect response JSON, an object with meta and data, into a SessionResponse.
 * deserialize first reads the user, app and session fields by hand, requiring most of them, and
 * any exception along the way is logged, after which the whole input is parsed again by
 * fallbackParse using plain Gson reflection. The fallback throws JsonParseException when data maps
 * to a session without a user, and otherwise fills in an empty App2 and AppSettings where those
 * are missing, so a session returned by the fallback never has a null app or settings.
 */
package io.zaldara.cqandroid_lib.network.deserializers;

import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;

import entities.AdminInfo;
import entities.App2;
import entities.AppSettings;
import entities.User;

import api.ResponseMeta;

import session.SessionData;
import session.SessionResponse;

import java.lang.reflect.Type;
import java.util.ArrayList;

public class ConnectDeserializer implements JsonDeserializer<SessionResponse> {

    @Override
    public SessionResponse deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {
        SessionResponse sessionResponse = new SessionResponse();
        JsonElement meta = json.getAsJsonObject().get("meta");
        JsonElement data = json.getAsJsonObject().get("data");
        try {
            // meta is mapped by Gson reflection; an absent meta gives null rather than an error.
            sessionResponse.setMeta(new Gson().fromJson(meta, ResponseMeta.class));
            // The message keeps the raw data JSON as text, e.g. {"user":{...}} stored as that
            // string.
            if (data != null && !data.isJsonNull()) {
                sessionResponse.setMessage(data.toString());
            }
            // If data is absent, the data.getAsJsonObject call below throws NullPointerException,
            // and a JSON null throws IllegalStateException; the catch turns either into the
            // fallback path.
            SessionData sessionData = new SessionData();

            JsonObject userObject = data.getAsJsonObject().get("user").getAsJsonObject();
            User user = new User();
            // id, is_banned and has_conversations are required: a missing key makes get return
            // null, the call on it throws, and control moves to the fallback.
            user.setId(userObject.get("id").getAsString());
            // The auth token is read from data, one level above the user object.
            user.setAuthToken(data.getAsJsonObject().get("auth_token").getAsString());
            user.setBanned(userObject.get("is_banned").getAsBoolean());
            user.setHasConversations(userObject.get("has_conversations").getAsBoolean());
            // conversations_unread is optional and an absent key gives an empty list; a JSON null
            // makes getAsJsonArray throw, which routes to the fallback. Each element goes through
            // getAsString, e.g. ["c1","c2"] becomes two ids.
            if (userObject.has("conversations_unread")) {
                ArrayList<String> conversationsUnread = new ArrayList<>();
                JsonArray jsonConversationsUnread = userObject.get("conversations_unread").getAsJsonArray();
                if (!jsonConversationsUnread.isJsonNull()) {
                    for (JsonElement value : jsonConversationsUnread) {
                        conversationsUnread.add(value.getAsString());
                    }
                }
                user.setConversationsUnread(conversationsUnread);
            } else {
                user.setConversationsUnread(new ArrayList<>());
            }

            sessionData.setUser(user);

            // The app object and its id, name, active and status_operators keys are required; any
            // of them missing sends parsing to the fallback.
            JsonObject appObject = data.getAsJsonObject().get("app").getAsJsonObject();
            App2 app = new App2();
            app.setId(appObject.get("id").getAsString());
            app.setName(appObject.get("name").getAsString());
            app.setActive(appObject.get("active").getAsBoolean());
            app.setStatusOperators(appObject.get("status_operators").getAsString());


            // admins is optional; when absent, setAdmins is never called and the app keeps App2's
            // default.
            if (appObject.has("admins")) {
                ArrayList<AdminInfo> admins = new ArrayList<>();
                JsonArray jsonAdmins = appObject.get("admins").getAsJsonArray();
                if (!jsonAdmins.isJsonNull()) {
                    for (JsonElement value : jsonAdmins) {
                        AdminInfo info = new AdminInfo();
                        // Each admin needs id, name, avatar and type; a JSON null in any of them,
                        // e.g. "avatar": null, makes getAsString throw, so a single incomplete
                        // admin sends the whole response to the fallback.
                        info.setId(value.getAsJsonObject().get("id").getAsString());
                        info.setName(value.getAsJsonObject().get("name").getAsString());
                        info.setAvatar(value.getAsJsonObject().get("avatar").getAsString());
                        info.setType(value.getAsJsonObject().get("type").getAsString());
                        admins.add(info);
                    }
                }
                app.setAdmins(admins);
            }
            JsonElement settings = appObject.get("settings");
            // Settings are mapped by reflection; a missing settings key leaves them null on this
            // path, unlike the fallback, which substitutes an empty AppSettings.
            app.setSettings(new Gson().fromJson(settings, AppSettings.class));
            sessionData.setApp(app);
            // The same auth_token is stored on both the session data and the user.
            sessionData.setAuthToken(data.getAsJsonObject().get("auth_token").getAsString());
            // device_guid is required; the session id below is optional.
            sessionData.setDeviceGuid(data.getAsJsonObject().get("device_guid").getAsString());
            if (data.getAsJsonObject().has("id")) {
                sessionData.setId(data.getAsJsonObject().get("id").getAsString());
            }
            sessionResponse.setResponse(sessionData);
        } catch (Exception e) {
            Log.d("ConnectDeserializer. ", e.toString());
            // The partly filled response is discarded and the fallback starts over from json; the
            // fallback runs outside the try, so an exception from it leaves deserialize.
            sessionResponse = fallbackParse(json);
        }
        return sessionResponse;
    }

    // Plain Gson mapping used when the manual parse above fails.
    private SessionResponse fallbackParse(JsonElement json) {
        // If json is not an object, getAsJsonObject throws here and the exception propagates to
        // the caller.
        JsonElement meta = json.getAsJsonObject().get("meta");
        JsonElement data = json.getAsJsonObject().get("data");
        SessionResponse sessionResponse = new SessionResponse();
        sessionResponse.setMeta(new Gson().fromJson(meta, ResponseMeta.class));
        // SessionData is mapped by Gson reflection, so fields the JSON lacks stay at their
        // defaults; an absent data key gives a null response.
        sessionResponse.setResponse(new Gson().fromJson(data, SessionData.class));
        // With no session, only meta is returned and the checks below are skipped.
        if (sessionResponse.getResponse() != null) {
            if (data != null && !data.isJsonNull()) {
                sessionResponse.setMessage(data.toString());
            }
            User user = sessionResponse.getResponse().getUser();
            if (user == null) {
                throw new JsonParseException("Connect deserialize error: User is null! Json = " + json.toString());
            }
            // Copies the session-level token onto the user, as the manual path also sets both.
            user.setAuthToken(sessionResponse.getResponse().getAuthToken());
            if (sessionResponse.getResponse().getApp() == null) {
                SessionData sessionData = sessionResponse.getResponse();
                sessionData.setApp(new App2());
                sessionResponse.setResponse(sessionData);
            }
            // Reached with a non-null app, since the previous step replaces a missing one; an App2
            // with no settings gets an empty AppSettings.
            if (sessionResponse.getResponse().getApp().getSettings() == null) {
                SessionData sessionData = sessionResponse.getResponse();
                App2 app = sessionData.getApp();
                app.setSettings(new AppSettings());
                sessionData.setApp(app);
                sessionResponse.setResponse(sessionData);
            }
        }
        return sessionResponse;
    }
}
