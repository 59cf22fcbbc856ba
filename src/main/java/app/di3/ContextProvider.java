/*
 * Holds the Context given at construction and returns it unchanged from getContext.
 */
package app.di3;

import android.content.Context;

public class ContextProvider {
    private Context context;

    public ContextProvider(Context context) {
        this.context = context;
    }

    public Context getContext() {
        return context;
    }

}
