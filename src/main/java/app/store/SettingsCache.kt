/*
 * Holds the latest Settings both in a plain field for direct reads and in a BehaviorSubject that
 * replays the value to new subscribers. getSettings returns null until setSettings is first
 * called.
 */
package app.store

import messaging.meta.Settings
import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject

class SettingsCache {

    private val subject = BehaviorSubject.create<Settings>()
    private var settings: Settings? = null

    fun getSettingsObservable(): Observable<Settings> {
        return subject
    }


    fun getSettings(): Settings? {
        return settings
    }

    /**
     * The field is written before the emission, so subscribers that call getSettings see the new
     * value.
     */
    fun setSettings(settings: Settings) {
        this.settings = settings
        subject.onNext(settings)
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
