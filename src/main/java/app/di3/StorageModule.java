/*
 * Creates a new LocalStorage bound to the Context passed on each call.
 */
package app.di3;

import android.content.Context;

import core.LocalStorage;

public class StorageModule {

    LocalStorage createStorage(Context context) {
        return new LocalStorage(context);
    }
}
