package app.di4

import android.annotation.SuppressLint
import android.content.Context
import android.os.Build
import android.provider.Settings
import app.config.EncryptedPrefs
import okhttp3.Request
import okio.Buffer
import java.security.MessageDigest
import java.util.Locale

/**
 * The values of the sl-* headers that ApiClient.HeaderInterceptor puts on every request. The
 * app-level ones (user, pwdHash, iface, hashKey) are the defaults EncryptedPrefs seeds; the client
 * ones are the login (phone as 79xxxxxxxxx) and md5 of the password that sign-in stores.
 */
object ClientHeaders {

    /** The app's version; a Gradle build would take it from BuildConfig.VERSION_NAME. */
    private const val SOFT_VERSION = "1.0.0"

    /** The device's id, also sent in a payment's deviceUid. Empty where the system has none. */
    @SuppressLint("HardwareIds")
    fun uid(context: Context): String =
        Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID) ?: ""

    fun softVersion() = SOFT_VERSION

    fun user(prefs: EncryptedPrefs) = prefs.user

    fun pwdHash(prefs: EncryptedPrefs) = prefs.pwdHash

    fun iface(prefs: EncryptedPrefs) = prefs.getPlatform()

    /** The references version the client holds; 0 before the first load asks for all of them. */
    fun refVersion(prefs: EncryptedPrefs) = prefs.referencesVersion

    fun clientLogin(prefs: EncryptedPrefs) = prefs.phone

    fun clientPwdHash(prefs: EncryptedPrefs) = prefs.passwordHash

    /** The system's locale, e.g. ru_RU. */
    fun deviceLocale(): String = Locale.getDefault().toString()

    fun deviceManufacturer(): String = Build.MANUFACTURER

    fun deviceModel(): String = Build.MODEL

    /** The language the client is served in, e.g. ru. */
    fun clientLocale(): String = Locale.getDefault().language

    /**
     * Lowercase hex MD5 of the method, the full URL, the body bytes, the device id and the secret
     * hashKey, in that order, so the server can check that none of them was altered on the way.
     */
    fun hash(request: Request, context: Context, prefs: EncryptedPrefs): String {
        val digest = MessageDigest.getInstance("MD5")
        digest.update(request.method().toByteArray())
        digest.update(request.url().toString().toByteArray())
        request.body()?.let { body ->
            val buffer = Buffer()
            body.writeTo(buffer)
            digest.update(buffer.readByteArray())
        }
        digest.update(uid(context).toByteArray())
        digest.update(prefs.hashKey.toByteArray())
        return digest.digest().joinToString("") { String.format("%02x", it) }
    }
}
