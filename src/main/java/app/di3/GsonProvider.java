/*
 * Builds one Gson instance at construction, with adapters registered for the API error type and
 * three event message types, and returns that same instance from every getGson call.
 */
package app.di3;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import errors.ApiError;

import app.events.ConversationReplyChangedMessage;
import app.events.ConversationReplyMessage;
import app.events.PopUpMessage;

import io.jaldafen.android.data.network.ConversationReplyChangedMessageDeserializer;
import io.jaldafen.android.data.network.ConversationReplyMessageDeserializer;
import io.jaldafen.android.data.network.ErrorDeserializer;
import io.jaldafen.android.data.network.PopUpDeserializer;

public class GsonProvider {
    private Gson gson;

    public GsonProvider() {
        // Each registerTypeAdapter binds one exact class to its adapter, so Gson uses it whenever
        // fromJson targets ApiError, ConversationReplyMessage, ConversationReplyChangedMessage or
        // PopUpMessage; every other type keeps Gson's default reflective mapping.
        gson = new GsonBuilder()
                .registerTypeAdapter(ApiError.class, new ErrorDeserializer())
                .registerTypeAdapter(ConversationReplyMessage.class, new ConversationReplyMessageDeserializer())
                .registerTypeAdapter(ConversationReplyChangedMessage.class, new ConversationReplyChangedMessageDeserializer())
                .registerTypeAdapter(PopUpMessage.class, new PopUpDeserializer())
                .create();
    }

    public Gson getGson() {
        return gson;
    }
}
