package app.installations;

import com.google.firebase.installations.g_2;

import e4.i_2;

/** Provider of Firebase Installations ids and tokens. */
public interface InstallationsTokenProvider {
    /**
     * Gets the Firebase Installations ID.
     */
    public i_2<String> getId();
    /**
     * Gets a Firebase Installations token.
     */
    public i_2<g_2> getToken(boolean forceRefresh);
}
