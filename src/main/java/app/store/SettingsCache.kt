package app.store

import messaging.meta.Settings

/**
 * Holds the latest settings and passes each new value to subject.
 */
class SettingsCache {

    private val subject = xj.a_2.m0<Settings>()
    private var settings: Settings? = null

    fun getSettingsObservable(): ki.o_2<Settings> {
        return subject
    }


    /**
     * Null until setSettings is first called.
     */
    fun getSettings(): Settings? {
        return settings
    }

    fun setSettings(settings: Settings) {
        this.settings = settings
        subject.e(settings)
    }

    companion object {
        private var instance: SettingsCache? = null

        fun getInstance(): SettingsCache {
            if (instance == null){
                instance = SettingsCache()
            }
            return instance!!
        }
    }
}
