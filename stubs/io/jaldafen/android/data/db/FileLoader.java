// Stands for the chat SDK's loader of message attachments: it downloads a file once into the app's
// cache folder, in the background (the SDK is not served by any registry here).
package io.jaldafen.android.data.db;

import android.net.Uri;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class FileLoader {
    private final File folder;
    private final OkHttpClient client = new OkHttpClient();

    public FileLoader(File folder) {
        this.folder = folder;
    }

    /** Where the file of this url is kept once loaded. */
    public File fileFor(String url) {
        String name = Uri.parse(url).getLastPathSegment();
        return new File(folder, name == null || name.isEmpty() ? String.valueOf(url.hashCode()) : name);
    }

    /** Starts the download unless the file is already there; failures are logged. */
    public void loadFile(String url) {
        if (url == null || fileFor(url).exists()) {
            return;
        }
        new Thread(() -> download(url), "chat-file-loader").start();
    }

    private void download(String url) {
        File target = fileFor(url);
        try (Response response = client.newCall(new Request.Builder().url(url).build()).execute()) {
            ResponseBody body = response.body();
            if (!response.isSuccessful() || body == null) {
                Log.e("FileLoader", "Loading " + url + " failed: " + response.code());
                return;
            }
            if (!folder.exists() && !folder.mkdirs()) {
                return;
            }
            File part = new File(folder, target.getName() + ".part");
            try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(part)) {
                byte[] buffer = new byte[8192];
                int read;
                while ((read = in.read(buffer)) != -1) {
                    out.write(buffer, 0, read);
                }
            }
            if (!part.renameTo(target)) {
                Log.e("FileLoader", "Could not keep " + target);
            }
        } catch (IOException | IllegalArgumentException e) {
            Log.e("FileLoader", "Loading " + url + " failed: " + e);
        }
    }
}
