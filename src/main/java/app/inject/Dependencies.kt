/*
 * Holds app-wide services. Its constructor injects all five fields from App.appComponent, so each
 * new instance is filled before use, and the component must already exist.
 */
package app.inject

import android.content.Context
import app.common.BiometricAuthenticator
import app.config.EncryptedPrefs
import app.di4.ApiClient
import app.messaging.PushHelper
import com.daltario.android.App
import javax.inject.Inject

class Dependencies {
    @Inject
    lateinit var applicationContext: Context

    @Inject
    lateinit var preferences: EncryptedPrefs

    @Inject
    lateinit var restApi: ApiClient

    @Inject
    lateinit var pushHelper: PushHelper

    @Inject
    lateinit var protectionManager: BiometricAuthenticator

    init {
        App.appComponent.inject(this)
    }
}
