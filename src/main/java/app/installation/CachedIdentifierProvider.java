/*
 * Returns an identifier read through g_2.A(context), cached per instance after the first
 * getIdentifier call.
 */
package app.installation;

import android.content.Context;

import com.google.firebase.crashlytics.internal.common.g_2;

public class CachedIdentifierProvider implements IdentifierProvider {

    private String identifier;
    private boolean loaded = false;

    private final Context context;

    public CachedIdentifierProvider(Context context) {
        this.context = context;
    }

    @Override
    public String getIdentifier() {
        // Testing loaded instead of identifier means a null result is kept too, so later calls do
        // not call g_2.A again.
        if (!loaded) {
            identifier = g_2.A(context);
            loaded = true;
        }
        return identifier != null ? identifier : null;
    }
}
