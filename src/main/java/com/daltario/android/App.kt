/*
 * Boots the application process: onCreate plants the release logger, builds the dependency graph
 * and injects this class, opens the default Realm with an optional encryption key, sets up the
 * analytics tracker and applies the stored day or night theme. The component is kept in a static
 * field so other classes, such as the messaging service, can inject themselves from it, which
 * means it must be built before any of them run.
 */
package com.daltario.android

import android.app.Application
import di.ComponentBuilder
import app.di2.ComponentInjector
import androidx.appcompat.app.AppCompatDelegate
import io.realm.Realm
import io.realm.RealmConfiguration
import javax.inject.Inject
import app.logging.ReleaseTree
import app.providers.ContextHolder
import app.providers.StorageFactory
import app.config.EncryptedPrefs
import app.model.theme.Analytics
import app.common.RsaCipher
import timber.log.Timber

class App : Application() {

    /**
     * Set by injectApp in initAppComponent, so applyNightMode has to run after that call or
     * reading this throws.
     */
    @Inject
    lateinit var preferences: EncryptedPrefs

    companion object {
        lateinit var appComponent: ComponentInjector

        var startTimeMillis = System.currentTimeMillis()
    }

    private fun initAppComponent() {
        appComponent = ComponentBuilder.builder()
            .contextHolder(ContextHolder(this))
            .storageFactory(StorageFactory(this))
            .build()

        appComponent.injectApp(this)
    }

    private fun initRealm() {
        val publicKeyBytes = RsaCipher().getPublicKeyBytes()
        var key: ByteArray? = null
        if (publicKeyBytes != null) {
            // Realm needs a 64-byte key, so the first 64 bytes of the public key are used; an
            // array shorter than 64 makes copyOfRange throw, and a null array leaves the Realm
            // unencrypted.
            key = publicKeyBytes.copyOfRange(0, 64)
        }

        Realm.init(this)

        val configBuilder = RealmConfiguration.Builder().deleteRealmIfMigrationNeeded()
        configBuilder.schemaVersion(0)
        if (key != null) {
            configBuilder.encryptionKey(key)
        }
        val config = configBuilder.build()
        Realm.setDefaultConfiguration(config)
    }

    private fun applyNightMode() {
        // 2 switches the night theme on, 1 switches it off
        if (preferences.isDarkTheme) {
            AppCompatDelegate.setDefaultNightMode(2)
        } else {
            AppCompatDelegate.setDefaultNightMode(1)
        }
    }

    private fun initLogging() {
        Timber.plant(ReleaseTree())
    }

    private fun initTracker() {
        Analytics.setup(this, "YOUR_API_KEY", "YOUR_APP_ID")
        Analytics.setDebug(true)
    }

    override fun onCreate() {
        super.onCreate()
        initLogging()
        initAppComponent()
        initRealm()
        initTracker()
        applyNightMode()
    }
}
