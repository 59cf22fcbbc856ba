package device

import android.os.Build
import app.config.EncryptedPrefs
import org.json.JSONObject

/**
 * Describes this device for a phone change, which sends it in place of a secret key hash
 * (secretKey=false): the device and system, the app's interface and the current login.
 */
object DeviceInfo {

    fun getDevJson(prefs: EncryptedPrefs): String = JSONObject()
        .put("manufacturer", Build.MANUFACTURER)
        .put("model", Build.MODEL)
        .put("os", "Android " + Build.VERSION.RELEASE)
        .put("iface", prefs.getPlatform())
        .put("login", prefs.phone)
        .toString()
}
