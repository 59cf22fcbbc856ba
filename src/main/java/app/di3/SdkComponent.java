/*
 * Object-graph contract: getters for the chat manager, config, storage, database and context, and
 * two methods that fill dependencies into existing ChatManager and ChatConfig objects.
 */
package app.di3;

import android.content.Context;

import chat.ChatManager;

import config.ChatConfig;

import core.LocalStorage;

import io.jaldafen.android.data.db.CarrotSdkDB;

public interface SdkComponent {

    void injectChatManager(ChatManager chatManager);

    void injectConfig(ChatConfig chatConfig);

    ChatManager getChatManager();

    ChatConfig getConfig();

    LocalStorage getStorage();

    CarrotSdkDB getDatabase();

    Context getContext();

}
