package app.di;

import di.ComponentProvider;

/**
 * Модуль для предоставления хранилища, используемого для хранения данных и обмена ими между классами
 * из библиотеки.
 */
public class StorageModule {

	/**
	 * Хранилище для клиента.
	 */
	private ComponentProvider storage;

	/**
	 * @param storage Хранилище для предоставления другим классам.
	 */
	public StorageModule(ComponentProvider storage) {
		// Stored as given; NetworkModule receives its own ComponentProvider argument, so the two
		// differ unless the same one is passed to both.
		this.storage = storage;
	}

	/**
	 * Предоставление созданного ранее хранилища.
	 *
	 * @return Хранилище данных клиента.
	 */
	public ComponentProvider getStorage() {
		// Same reference on every call.
		return storage;
	}

}
