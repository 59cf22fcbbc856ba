// Stands for the chat SDK's description of the app on the chat server: its operators and chat settings (the SDK is not served by any registry here).
package entities;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class App2 {
    @SerializedName("id")
    private String id;
    @SerializedName("name")
    private String name;
    @SerializedName("active")
    private boolean active;
    @SerializedName("status_operators")
    private String statusOperators;
    @SerializedName("admins")
    private ArrayList<AdminInfo> admins;
    @SerializedName("settings")
    private AppSettings settings;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean isActive() {
        return active;
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    public String getStatusOperators() {
        return statusOperators;
    }

    public void setStatusOperators(String statusOperators) {
        this.statusOperators = statusOperators;
    }

    public ArrayList<AdminInfo> getAdmins() {
        return admins;
    }

    public void setAdmins(ArrayList<AdminInfo> admins) {
        this.admins = admins;
    }

    public AppSettings getSettings() {
        return settings;
    }

    public void setSettings(AppSettings settings) {
        this.settings = settings;
    }
}
