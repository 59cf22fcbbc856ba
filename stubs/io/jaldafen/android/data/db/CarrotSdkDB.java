// Stands for the chat SDK's database: its table of expiring messages and its attachment loader (the
// SDK keeps them in a Room database; this stand-in keeps the table in memory; the SDK is not served
// by any registry here).
package io.jaldafen.android.data.db;

import android.content.Context;

import java.io.File;

public class CarrotSdkDB {
    private final ExpirationMessageDao expirationMessageDao = new ExpirationMessageDao();
    private final FileLoader fileLoader;

    public CarrotSdkDB(Context context) {
        fileLoader = new FileLoader(new File(context.getCacheDir(), "chat_files"));
    }

    public ExpirationMessageDao expirationMessageDao() {
        return expirationMessageDao;
    }

    public FileLoader getFileLoader() {
        return fileLoader;
    }
}
