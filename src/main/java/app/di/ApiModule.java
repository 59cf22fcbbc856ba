package app.di;

import chat.api.ChatApi;

import tl.s_2;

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
	public ChatApi provideApi(s_2 retrofit) {
		// Called from ApiServiceFactory.provideApi each time that factory's get() runs.
		return retrofit.b(ChatApi.class);
	}

}
