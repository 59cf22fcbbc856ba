/*
 * Keeps a context and an API key and builds a new ChatConfig from them on every buildConfig call;
 * nothing is cached here.
 */
package app.di3;

import android.content.Context;

import config.ChatConfig;

public class SdkConfigProvider {
    private Context appContext;
    private String apiKey;

    public SdkConfigProvider(Context context, String apiKey) {
        this.apiKey = apiKey;
        appContext = context;
    }

    public ChatConfig buildConfig() {
        return new ChatConfig(appContext, apiKey);
    }
}
