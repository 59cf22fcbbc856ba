// Stands for the chat SDK's service state (the SDK is not served by any registry here): the chat
// settings the app got from the chat server when the service was made.
package service;

import entities.AppSettings;

public class SdkService {
    private final AppSettings settings;

    public SdkService(AppSettings settings) {
        this.settings = settings;
    }

    public AppSettings getSettings() {
        return settings;
    }
}
