/*
 * Builds one Gson instance in the constructor, registering a custom deserializer for each of eight
 * response types, and hands out that same instance on every getGson call. GsonFactory exposes it
 * to the component, while NetworkModule creates its own GsonModule to get the mapper it gives
 * Retrofit's Gson converter.
 */
package app.di;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import app.account.AccountHolder;
import app.remote.RequestMoneyResponse;
import app.session.LoginResultHolder;

import entities.ConversationsResponse;

import push.PushSubscribeResponse;

import io.zaldara.cqandroid_lib.network.deserializers.AuthDeserializer;
import io.zaldara.cqandroid_lib.network.deserializers.ConnectDeserializer;
import io.zaldara.cqandroid_lib.network.deserializers.ConversationDeserializer;
import io.zaldara.cqandroid_lib.network.deserializers.MessageDeserializer;
import io.zaldara.cqandroid_lib.network.deserializers.PushSubscribeDeserializer;
import io.zaldara.cqandroid_lib.network.deserializers.ReplyDeserializer;
import io.zaldara.cqandroid_lib.network.deserializers.ReplyFileDeserializer;
import io.zaldara.cqandroid_lib.network.deserializers.StartConversationDeserializer;

import message.MessageData;
import message.UploadResponse;

import session.SessionResponse;

/**
 * Модуль для предоставления настроенного объектного мэппера json.
 */
public class GsonModule {

	/**
	 * Настроенный объектный мэппер json.
	 */
	private Gson gson;

	/**
	 * Конструктор.
	 *
	 * @param context Контекст приложения (не используется)
	 */
	public GsonModule(Context context) {

		// registerTypeAdapter binds each deserializer to the exact class given, not to subclasses.
		// A type missing from this list is mapped by Gson's default reflection-based handling.
		gson = new GsonBuilder()
				.registerTypeAdapter(LoginResultHolder.class, new AuthDeserializer())
				.registerTypeAdapter(SessionResponse.class, new ConnectDeserializer())
				.registerTypeAdapter(ConversationsResponse.class, new ConversationDeserializer())
				.registerTypeAdapter(AccountHolder.class, new StartConversationDeserializer())
				.registerTypeAdapter(MessageData.class, new MessageDeserializer())
				.registerTypeAdapter(UploadResponse.class, new ReplyFileDeserializer())
				.registerTypeAdapter(RequestMoneyResponse.class, new ReplyDeserializer())
				.registerTypeAdapter(PushSubscribeResponse.class, new PushSubscribeDeserializer())
				.create();
	}

	/**
	 * Предоставление настроенного объектного мэппера json.
	 *
	 * @return Объектный мэппер json.
	 */
	public Gson getGson() {
		// Returns the stored instance itself, so every caller shares the same registered adapters.
		return gson;
	}

}
