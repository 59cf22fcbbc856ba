package com.daltario.android

import android.app.Application
import di.ComponentBuilder
import app.di2.ComponentInjector
import e.d_2
import io.realm.Realm
import io.realm.RealmConfiguration
import javax.inject.Inject
import app.logging.ReleaseTree
import app.providers.ContextHolder
import app.providers.StorageFactory
import app.config.EncryptedPrefs
import app.model.theme.b_2
import app.common.RsaCipher
import yl.a_2

/**
 * Application.onCreate runs before any service is created, so appComponent is set before
 * MyFirebaseMessagingService reads it.
 */
class App : Application() {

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
        val publicKeyBytes = RsaCipher().publicKeyBytes
        var key: ByteArray? = null
        if (publicKeyBytes != null) {
            // Realm requires a 64-byte key. This throws if publicKeyBytes holds fewer than 64
            // bytes. With no public key, Realm stays unencrypted.
            key = publicKeyBytes.copyOfRange(0, 64)
        }

        // Realm.init must come before RealmConfiguration.Builder is created.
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
            d_2.F(2)
        } else {
            d_2.F(1)
        }
    }

    private fun initLogging() {
        a_2.d(ReleaseTree())
    }

    private fun initTracker() {
        b_2.w(this, "YOUR_API_KEY", "YOUR_APP_ID")
        b_2.r(true)
    }

    /**
     * Order matters: applyNightMode reads the injected preferences, so initAppComponent must run
     * first or the lateinit access throws.
     */
    override fun onCreate() {
        super.onCreate()
        initLogging()
        initAppComponent()
        initRealm()
        initTracker()
        applyNightMode()
    }
}
