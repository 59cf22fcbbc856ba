package app.di;

import android.content.Context;
import android.text.TextUtils;

import app.navigation.c0_2;
import app.navigation.f0_2;
import app.navigation.h0_2;
import app.navigation.y_2;
import app.navigation.z_2;

import com.google.gson.Gson;

import di.ComponentProvider;

import model.User;

import java.util.UUID;
import java.util.concurrent.TimeUnit;

import tl.s_2;

import wl.k_2;

/**
 * Модуль для создания функций для сетевых запросов к серверу.
 */
public class NetworkModule {

	/**
	 * Настроенный объектный мэппер json.
	 */
	private Gson gson;

	/**
	 * Хранилище, в котором содержатся параметры клиента, в том числе и authToken для запросов.
	 */
	private ComponentProvider storage;

	/**
	 * @param context Контекст приложения, передается при создании мэппера json
	 * @param storage Хранилище, в котором содержатся все параметры клиента.
	 */
	public NetworkModule(Context context, ComponentProvider storage) {
		// Builds its own Gson from a new GsonModule rather than taking the graph's; both carry the
		// same adapters, since GsonModule ignores the context.
		this.gson = new GsonModule(context).getGson();
		this.storage = storage;
	}

	/**
	 * Добавление токена авторизации, случайного nonce и служебных параметров к каждому запросу.
	 *
	 * @param config Цепочка обработки запроса.
	 * @return Ответ на запрос с добавленными параметрами.
	 */
	private h0_2 addAuthParams(z_2.a_2 config) {
		f0_2 request = config.f();

		// May be null; the auth token is then simply omitted.
		User user = storage.getComponent();

		// A new random UUID per request with its four hyphens removed: 36 characters become 32 hex
		// digits, e.g. "123e4567-e89b-12d3-a456-426614174000" becomes
		// "123e4567e89b12d3a456426614174000".
		String appId = UUID.randomUUID().toString().replace("-", "");

		// These three parameters are added to every request, whether or not a user is stored.
		y_2.a_2 builder =
				request
						.k()
						.k()
						.b("_nonce", appId)
						.b("user_agent", "android_sdk")
						.b("id_as_string", "1");

		// TextUtils.isEmpty is true for null and "", so without a token no auth_token parameter is
		// sent at all, not an empty one.
		if (user != null && !TextUtils.isEmpty(user.getAuthToken())) {
			builder.b("auth_token", user.getAuthToken());
		}
		y_2 params = builder.c();
		return config.b(request.i().i(params).b());
	}

	/**
	 * Создание Retrofit-объекта по переданному подготовленному билдеру.
	 *
	 * @param builder Настроенный билдер создания Retrofit-объекта.
	 * @return Retrofit-объект, используемый для создания реализации методов API.
	 */
	public s_2 createRetrofit(s_2.b_2 builder) {

		ml.a_2 httpLoggingInterceptor = new ml.a_2();
		// addAuthParams runs per request, so the user is read from storage at request time, not
		// when the client is built.
		z_2 router = config -> addAuthParams(config);
		httpLoggingInterceptor.e(ml.a_2.a_3.BODY);

		c0_2 client = new c0_2.a_2()
																							 .I(60, TimeUnit.SECONDS)
																							 .a(httpLoggingInterceptor)
																							 .a(router)
																							 .b();

		// The gson used here is this module's own instance from the constructor.
		return builder
		.d("https://api.chat-service.example/v1/")
		.g(client)
		.b(vl.a_2.f(gson))
		.a(ul.h_2.e(wj.a_2.c()))
		.e();
	}

	/**
	 * Предоставление билдера для создания Retrofit-объекта.
	 *
	 * @return Настроенный билдер для создания Retrofit-объекта.
	 */
	public s_2.b_2 createRetrofitBuilder() {
		return new s_2.b_2().b(k_2.f());
	}

}
