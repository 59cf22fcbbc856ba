package app.di;

import chat.api.ChatClient;

import service.SdkService;

/**
 * Модуль для предоставления сервиса SDK.
 */
public class ServiceModule {

	/**
	 * Создание сервиса SDK.
	 *
	 * @return Сервис или null, если его не удалось создать.
	 */
	public SdkService createService() {
		try {
			// Any exception from getInstance, getSettings or the SdkService constructor is caught
			// and null is returned; callers must handle a null service.
			return new SdkService(ChatClient.getInstance().getSettings());
		} catch (Exception e) {
			return null;
		}
	}

}
