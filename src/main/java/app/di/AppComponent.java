package app.di;

import android.content.Context;

import chat.api.ChatApi;

import di.ComponentProvider;

import service.SdkService;

/**
 * Компонент приложения, собирающий все DI-модули в общий граф зависимостей.
 */
public interface AppComponent {

	/**
	 * Сервис SDK.
	 *
	 * @return Сервис, созданный в ServiceModule.
	 */
	SdkService getService();

	/**
	 * Хранилище для клиента.
	 *
	 * @return Хранилище данных клиента.
	 */
	ComponentProvider getStorage();

	/**
	 * API-запросы к серверу.
	 *
	 * @return Подготовленный к выполнению запросов объект-класс.
	 */
	ChatApi getApi();

	/**
	 * Контекст, чтобы получить информацию о приложении.
	 *
	 * @return Контекст приложения.
	 */
	Context getContext();

}
