/*
 * Builds a new EncryptedPrefs over the stored Context on each call to create.
 */
package app.providers

import android.content.Context
import app.config.EncryptedPrefs

class StorageFactory(private val applicationContext: Context) {
    fun create(): EncryptedPrefs {
        return EncryptedPrefs(applicationContext)
    }
}
