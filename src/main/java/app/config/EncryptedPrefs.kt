/*
 * Wraps the default SharedPreferences so that every value is written as RsaCipher ciphertext and
 * read back through an in-memory map that saves repeated decryption. Each public accessor locks on
 * its own key string, then calls one read helper (readBoolean, readLong, readString) or one write
 * helper, and every write path goes through putEncryptedString. Constructing an instance runs
 * initDefaults at once, so the seeded values are present before any other call.
 */
package app.config

import android.annotation.SuppressLint
import android.content.Context
import android.content.SharedPreferences
import android.preference.PreferenceManager
import app.common.RsaCipher
import app.common.md5

// Values are stored encrypted in the default preferences; decrypted values are cached in memory.
// Each value has its own opaque key. initDefaults seeds the app-level values that the request
// headers send (user, pwdHash, getPlatform, hashKey); resetAll, run at logout, returns the
// signed-in account's values to their signed-out state and keeps those and the theme.
class EncryptedPrefs(private val context: Context) {

    /**
     * Holds decoded values typed as Boolean, Long or String for each key; the read helpers cast
     * entries without checking, so a key must always be written and read as the same type.
     */
    private val cache = HashMap<String, Any>()
    /**
     * One instance encrypts on every write and decrypts on every read that misses the cache.
     */
    private val cipher = RsaCipher()

    /**
     * Kotlin runs property initializers and init blocks in declaration order, so cache and cipher
     * already exist when initDefaults reads and writes through them.
     */
    init {
        initDefaults()
    }

    /**
     * Each value is written only when its getter returns blank, so an already stored value is
     * never overwritten; a write also puts the plain text into the cache.
     */
    private fun initDefaults() {
        if (user.isBlank()) {
            putEncryptedString("ErHQU9PVzp4sJPwQMpPNuqQ2R4kvsMCY", "aiF3pfttqm3yp3dc")
        }

        if (pwdHash.isBlank()) {
            putEncryptedString("As9fwAUkyS4PX3pYtNuRhmvm6g6KkZwk", md5("TCYTumXbgzh7JNdHgqgd4xxcRbRfhkJA"))
        }

        if(getPlatform().isBlank()) {

            putEncryptedString("NPbj5pYtNYWvMEUe5Xb3KkmyrCMp2akw", "MOBILE_ANDROID_IM7")
        }

        if(hashKey.isBlank()) {

            putEncryptedString("2KxmWE7YTxUtwu2QBtJ2HB3zFWgYbVR3", "xcOhZnsnwGX9oUYbiOnYXgdkU6LF3mOw")
        }
    }

    /**
     * Returns false when nothing is stored.
     */
    fun isLoggedIn() = synchronized("s4X6ZYtNvYV52tUaGtHBUhgTBdeD3nmu") {
        readBoolean("s4X6ZYtNvYV52tUaGtHBUhgTBdeD3nmu")
    }

    /**
     * Looks in the cache, then in stored ciphertext, then falls back to the default. The default
     * is not cached, so a missing key is read from preferences again on every call; toBoolean
     * yields true only for decrypted text equal to "true", ignoring case.
     */
    private fun readBoolean(key: String, default: Boolean = false): Boolean {
        return if (cache.containsKey(key)) {
            cache[key] as Boolean
        } else {
            val value = preferences.getString(key, "")
            if (value != null && value.isNotBlank()) {
                cipher.decrypt(value).toBoolean().also { cache[key] = it }
            } else default
        }
    }

    /**
     * Decrypted text that does not parse as a Long gives the default, and that default is then
     * cached. Example: stored ciphertext that decrypts to "12" returns 12 and caches it.
     */
    private fun readLong(key: String, default: Long = 0): Long {
        return if (cache.containsKey(key)) {
            cache[key] as Long
        } else {
            val value = preferences.getString(key, "")
            if (value != null && value.isNotBlank()) {
                // a stored plain value equal to the default is returned as is
                if (value.toLongOrNull() != default) {
                    (cipher.decrypt(value).toLongOrNull() ?: default).also { cache[key] = it }
                } else default
            } else default
        }
    }

    /**
     * Blank stored text returns the default uncached; otherwise the decrypted text is cached and
     * returned.
     */
    private fun readString(key: String, default: String = ""): String {
        return if (cache.containsKey(key)) {
            cache[key] as String
        } else {
            val value = preferences.getString(key, default)
            if (value != null && value.isNotBlank()) {
                cipher.decrypt(value).also { cache[key] = it }
            } else default
        } ?: default
    }

    @SuppressLint("ApplySharedPref")
    private fun writeBoolean(key: String, value: Boolean) {
        putEncryptedString(key, value.toString())
        // Replaces the String that putEncryptedString just cached with a Boolean; without this,
        // the next readBoolean would fail its cast.
        cache[key] = value
    }

    @SuppressLint("ApplySharedPref")
    private fun writeLong(key: String, value: Long) {
        putEncryptedString(key, value.toString())
        // Replaces the cached String with a Long for the same reason as in writeBoolean.
        cache[key] = value
    }

    @SuppressLint("ApplySharedPref")
    private fun putEncryptedString(key: String, value: String) {
        // commit blocks until the write is done, which is why ApplySharedPref is suppressed; the
        // cache is updated only afterwards.
        preferences.edit()
                .putString(key, cipher.encrypt(value.toByteArray()))
                .commit()
        // Caches the plain text, not the ciphertext.
        cache[key] = value
    }

    /**
     * Fetched again on each access instead of being kept in a field.
     */
    private val preferences: SharedPreferences
        get() = PreferenceManager.getDefaultSharedPreferences(context)

    fun setLoggedIn(value: Boolean) {
        synchronized("s4X6ZYtNvYV52tUaGtHBUhgTBdeD3nmu") {
            writeBoolean("s4X6ZYtNvYV52tUaGtHBUhgTBdeD3nmu", value)
        }
    }

    /**
     * Reads false when unset, while resetAll writes true.
     */
    var isPinEnabled: Boolean
        get() = synchronized("35e6e667b128451b1fc9a687f23cbaeb") {
            readBoolean("35e6e667b128451b1fc9a687f23cbaeb")
        }
        set(value) = synchronized("35e6e667b128451b1fc9a687f23cbaeb") {
            writeBoolean("35e6e667b128451b1fc9a687f23cbaeb", value)
        }

    var isDarkTheme: Boolean
        get() = synchronized("e520ba39c3e75d97ddec807aa3fac902") {
            readBoolean("e520ba39c3e75d97ddec807aa3fac902")
        }
        set(value) = synchronized("e520ba39c3e75d97ddec807aa3fac902") {
            writeBoolean("e520ba39c3e75d97ddec807aa3fac902", value)
        }

    fun savePinCode(value: String) {
        synchronized("MYwCLGpnGHTcRL9ZUZsuvRFcqK5B59Ax") {
            putEncryptedString("MYwCLGpnGHTcRL9ZUZsuvRFcqK5B59Ax", value)
        }
    }

    var isAccountCreated: Boolean
        get() = synchronized("d1f3bbdfb0d86d0ac1cb2bf9d5ef6c8a") {
            readBoolean("d1f3bbdfb0d86d0ac1cb2bf9d5ef6c8a")
        }
        set(value) = synchronized("d1f3bbdfb0d86d0ac1cb2bf9d5ef6c8a") {
            writeBoolean("d1f3bbdfb0d86d0ac1cb2bf9d5ef6c8a", value)
        }

    var phone: String
        get() = synchronized("LynejNU5vcwjTeH376yEXRNemhw4VbeS") {
            readString("LynejNU5vcwjTeH376yEXRNemhw4VbeS")
        }
        set(value) = synchronized("LynejNU5vcwjTeH376yEXRNemhw4VbeS") {
            putEncryptedString("LynejNU5vcwjTeH376yEXRNemhw4VbeS", value)
        }

    var passwordHash: String
        get() = synchronized("UwFMtJWaMjfcQuT8FX4r9vXKkSRXFkZv") {
            readString("UwFMtJWaMjfcQuT8FX4r9vXKkSRXFkZv")
        }
        set(value) = synchronized("UwFMtJWaMjfcQuT8FX4r9vXKkSRXFkZv") {
            putEncryptedString("UwFMtJWaMjfcQuT8FX4r9vXKkSRXFkZv", value)
        }

    /**
     * Defaults to true when unset, which matches the value resetAll writes.
     */
    var pushEnabled: Boolean
        get() = synchronized("cf1888d84e5cafa935357af7224117ed") {
            readBoolean("cf1888d84e5cafa935357af7224117ed", true)
        }
        set(value) = synchronized("cf1888d84e5cafa935357af7224117ed") {
            writeBoolean("cf1888d84e5cafa935357af7224117ed", value)
        }

    var pushToken: String
        get() = synchronized("NKh82nWguf8MkDhmzR9xpEUcwULtL9Tm") {
            readString("NKh82nWguf8MkDhmzR9xpEUcwULtL9Tm")
        }
        set(value) = synchronized("NKh82nWguf8MkDhmzR9xpEUcwULtL9Tm") {
            putEncryptedString("NKh82nWguf8MkDhmzR9xpEUcwULtL9Tm", value)
        }

    var pushTokenSent: Boolean
        get() = synchronized("WBEHz89dxjJZgs4REwMech9zk73GnCLE") {
            readBoolean("WBEHz89dxjJZgs4REwMech9zk73GnCLE")
        }
        set(value) = synchronized("WBEHz89dxjJZgs4REwMech9zk73GnCLE") {
            writeBoolean("WBEHz89dxjJZgs4REwMech9zk73GnCLE", value)
        }

    /**
     * Uses readLong with default 0, so an unset version reads as 0.
     */
    var referencesVersion: Long
        get() = synchronized("bVGAqrLKE2eUQ3bcScfBxA7fBb4rqAWw") {
            readLong("bVGAqrLKE2eUQ3bcScfBxA7fBb4rqAWw")
        }
        set(value) = synchronized("bVGAqrLKE2eUQ3bcScfBxA7fBb4rqAWw") {
            writeLong("bVGAqrLKE2eUQ3bcScfBxA7fBb4rqAWw", value)
        }

    var uniqueId: String
        get() = synchronized("hgDf7ubUpRGveEvKC355EcUyDfYa4tBD") {
            readString("hgDf7ubUpRGveEvKC355EcUyDfYa4tBD")
        }
        set(value) = synchronized("hgDf7ubUpRGveEvKC355EcUyDfYa4tBD") {
            putEncryptedString("hgDf7ubUpRGveEvKC355EcUyDfYa4tBD", value)
        }

    var userId: Long
        get() = synchronized("T7HrKWh9JDydjwD4Lb883UJrXuY7CfJQ") {
            readLong("T7HrKWh9JDydjwD4Lb883UJrXuY7CfJQ")
        }
        set(value) = synchronized("T7HrKWh9JDydjwD4Lb883UJrXuY7CfJQ") {
            writeLong("T7HrKWh9JDydjwD4Lb883UJrXuY7CfJQ", value)
        }

    fun setBiometricEnabled(value: Boolean) {
        synchronized("wpjmIyopu86GI4WkaJpkuj7jkSu9afsB") {
            writeBoolean("wpjmIyopu86GI4WkaJpkuj7jkSu9afsB", value)
        }
    }

    /**
     * Each assignment below takes its own lock in turn, so another thread can see some values
     * reset and others not yet.
     */
    @SuppressLint("ApplySharedPref")
    fun resetAll() {
        passwordHash = ""
        setLoggedIn(false)
        savePinCode("")
        uniqueId = ""
        userId = 0
        phone = ""
        referencesVersion = 0
        pushEnabled = true
        pushToken = ""
        pushTokenSent = false
        isAccountCreated = false
        isPinEnabled = true
        setBiometricEnabled(false)
        // Drops the entries those writes just cached, so the next reads decrypt from storage
        // again.
        cache.clear()
    }

    /**
     * Shares its lock and key with savePinCode.
     */
    fun savedPinCode() = synchronized("MYwCLGpnGHTcRL9ZUZsuvRFcqK5B59Ax") {
        readString("MYwCLGpnGHTcRL9ZUZsuvRFcqK5B59Ax")
    }

    /**
     * Read-only here; in this class only initDefaults writes this key, and the same holds for
     * user, pwdHash and getPlatform.
     */
    val hashKey get() = synchronized("2KxmWE7YTxUtwu2QBtJ2HB3zFWgYbVR3") {
        readString("2KxmWE7YTxUtwu2QBtJ2HB3zFWgYbVR3")
    }

    val user get() = synchronized("ErHQU9PVzp4sJPwQMpPNuqQ2R4kvsMCY") {
        readString("ErHQU9PVzp4sJPwQMpPNuqQ2R4kvsMCY")
    }

    val pwdHash get() = synchronized("As9fwAUkyS4PX3pYtNuRhmvm6g6KkZwk") {
        readString("As9fwAUkyS4PX3pYtNuRhmvm6g6KkZwk")
    }

    fun getPlatform() = synchronized("NPbj5pYtNYWvMEUe5Xb3KkmyrCMp2akw") {
        readString("NPbj5pYtNYWvMEUe5Xb3KkmyrCMp2akw")
    }

    fun isBiometricEnabled() = synchronized("wpjmIyopu86GI4WkaJpkuj7jkSu9afsB") {
        readBoolean("wpjmIyopu86GI4WkaJpkuj7jkSu9afsB")
    }
}
