/*
 * Supplies the chat manager by returning ChatManager.getInstance() on every call.
 */
package app.di3;

import chat.ChatManager;

public class ChatModule {

    public ChatManager createChat() {
        return ChatManager.getInstance();
    }
}
