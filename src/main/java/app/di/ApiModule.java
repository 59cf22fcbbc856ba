package app.di;

import chat.api.ChatApi;

import retrofit2.Retrofit;

/**
 * Модуль для провайдинга функций, определенных в ChatApi.
 */
public class ApiModule {

	/**
	 * Создание реализации ChatApi по её интерфейсному классу.
	 *
	 * @param retrofit Retrofit-объект, используемый для создания реализации методов API.
	 * @return Реализация интерфейса ChatApi
	 */
	public ChatApi provideApi(Retrofit retrofit) {
		// Called from ApiServiceFactory.provideApi each time that factory's get() runs.
		return retrofit.create(ChatApi.class);
	}

}
