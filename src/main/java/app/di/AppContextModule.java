package app.di;

import android.content.Context;

/**
 * Модуль, предоставляющий в графе зависимостей Android-контекст приложения.
 */
public class AppContextModule {

	/**
	 * Android-контекст приложения, предоставляемый всем частям приложения.
	 */
	private Context context;

	/**
	 * @param context Контекст приложения
	 */
	public AppContextModule(Context context) {
		// Stored as given with no null check; getContext returns this same reference every time.
		this.context = context;
	}

	/**
	 * Предоставление Android-контекста приложения.
	 *
	 * @return Контекст приложения.
	 */
	public Context getContext() {
		return context;
	}

}
