// Stands for the chat SDK's keeper of the install referrer's utm_* values, which the SDK reports
// with the user (the SDK is not served by any registry here).
package vg

import android.content.Context
import android.net.Uri

object UtmTracker {
    private const val PREFS = "chat_sdk_utm"
    private val keys = listOf("utm_source", "utm_medium", "utm_campaign", "utm_term", "utm_content")

    /** The utm_* values of a referrer query string such as "utm_source=x&utm_medium=y". */
    @JvmStatic
    fun parseReferrer(referrer: String): Map<String, String> {
        val uri = Uri.parse("referrer://install?" + Uri.decode(referrer))
        return keys.mapNotNull { key -> uri.getQueryParameter(key)?.let { key to it } }.toMap()
    }

    /** Keeps the values for the SDK; nothing is kept without a context. */
    @JvmStatic
    fun saveReferrer(values: Map<String, String>, context: Context?) {
        val editor = context?.getSharedPreferences(PREFS, Context.MODE_PRIVATE)?.edit() ?: return
        values.forEach { (key, value) -> editor.putString(key, value) }
        editor.apply()
    }

    /** The values saved so far. */
    @JvmStatic
    fun savedReferrer(context: Context): Map<String, String> {
        val prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE)
        return keys.mapNotNull { key -> prefs.getString(key, null)?.let { key to it } }.toMap()
    }
}
