package app.di;

import android.content.Context;
import android.text.TextUtils;

import app.di4.ApiHosts;

import com.google.gson.Gson;

import di.ComponentProvider;

import entities.User;

import java.io.IOException;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

import io.reactivex.schedulers.Schedulers;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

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
	private Response addAuthParams(Interceptor.Chain config) throws IOException {
		Request request = config.request();

		// May be null; the auth token is then simply omitted.
		User user = storage.getComponent();

		// A new random UUID per request with its four hyphens removed: 36 characters become 32 hex
		// digits, e.g. "123e4567-e89b-12d3-a456-426614174000" becomes
		// "123e4567e89b12d3a456426614174000".
		String appId = UUID.randomUUID().toString().replace("-", "");

		// These three parameters are added to every request, whether or not a user is stored.
		HttpUrl.Builder builder =
				request
						.url()
						.newBuilder()
						.addQueryParameter("_nonce", appId)
						.addQueryParameter("user_agent", "android_sdk")
						.addQueryParameter("id_as_string", "1");

		// TextUtils.isEmpty is true for null and "", so without a token no auth_token parameter is
		// sent at all, not an empty one.
		if (user != null && !TextUtils.isEmpty(user.getAuthToken())) {
			builder.addQueryParameter("auth_token", user.getAuthToken());
		}
		HttpUrl params = builder.build();
		return config.proceed(request.newBuilder().url(params).build());
	}

	/**
	 * Создание Retrofit-объекта по переданному подготовленному билдеру.
	 *
	 * @param builder Настроенный билдер создания Retrofit-объекта.
	 * @return Retrofit-объект, используемый для создания реализации методов API.
	 */
	public Retrofit createRetrofit(Retrofit.Builder builder) {

		HttpLoggingInterceptor httpLoggingInterceptor = new HttpLoggingInterceptor();
		// addAuthParams runs per request, so the user is read from storage at request time, not
		// when the client is built.
		Interceptor router = config -> addAuthParams(config);
		httpLoggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);

		OkHttpClient client = new OkHttpClient.Builder()
																							 .readTimeout(60, TimeUnit.SECONDS)
																							 .addInterceptor(httpLoggingInterceptor)
																							 .addInterceptor(router)
																							 .build();

		// The gson used here is this module's own instance from the constructor.
		return builder
		.baseUrl(ApiHosts.INSTANCE.getChat() != null ? ApiHosts.INSTANCE.getChat() : "https://api.chat-service.example/v1/")
		.client(client)
		.addConverterFactory(GsonConverterFactory.create(gson))
		.addCallAdapterFactory(RxJava2CallAdapterFactory.createWithScheduler(Schedulers.io()))
		.build();
	}

	/**
	 * Предоставление билдера для создания Retrofit-объекта.
	 *
	 * @return Настроенный билдер для создания Retrofit-объекта.
	 */
	public Retrofit.Builder createRetrofitBuilder() {
		return new Retrofit.Builder().addConverterFactory(ScalarsConverterFactory.create());
	}

}
