/*
 * Builds one user-agent string from the app's label, version name, package name and version code,
 * plus the Android release and device model. The companion keeps a single lazily created instance,
 * so the first context passed to getInstance fixes every value for the rest of the process.
 * appendSuffix joins that string with a caller's suffix and strips combining accent marks from the
 * whole result.
 */
package app.network.useragent

import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import java.text.Normalizer
import java.util.Locale
import java.util.regex.Pattern

class UserAgentProvider private constructor(context: Context) {

    /**
     * Computed once in init and never updated afterwards.
     */
    private val userAgent: String
    private val osVersion: String get() = Build.VERSION.RELEASE
    private val deviceModel: String get() = Build.MODEL

    private fun getPackageName(ctx: Context): String = ctx.packageName

    /**
     * A labelRes of 0 means the label has no string resource, so the raw nonLocalizedLabel is used
     * instead.
     */
    private fun getAppName(context: Context): String {
        val applicationInfo = context.applicationInfo
        val stringId = applicationInfo.labelRes
        return if (stringId == 0) {
            applicationInfo.nonLocalizedLabel.toString()
        } else {
            context.getString(stringId)
        }
    }

    /**
     * Falls back to 0 if the package lookup throws NameNotFoundException.
     */
    private fun getVersionCode(context: Context): Int {
        return try {
            context.packageManager.getPackageInfo(context.packageName, 0).versionCode
        } catch (e: PackageManager.NameNotFoundException) {
            0
        }

    }

    private fun getVersionName(ctx: Context): String {
        return try {
            ctx.packageManager.getPackageInfo(ctx.packageName, 0).versionName
        } catch (e: PackageManager.NameNotFoundException) {
            "Unknown"
        }

    }

    init {
        // Locale.US keeps the build number in ASCII digits whatever the device locale is. An
        // example result is "App/1.2 (com.x; build:12; Android 13; Model:M1)".
        userAgent = String.format(
            Locale.US,
            "%s/%s (%s; build:%d; Android %s; Model:%s)",
            getAppName(context),
            getVersionName(context),
            getPackageName(context),
            getVersionCode(context),
            osVersion,
            deviceModel
        )
    }

    /**
     * Accent removal applies to the stored part as well as the suffix. For example, "Café" in the
     * app label comes out as "Cafe".
     */
    fun appendSuffix(s: String): String {
        val formatted = String.format("%s %s", userAgent, s)
        return removeDiacritics(formatted)
    }

    companion object {
        private var instance: UserAgentProvider? = null

        /**
         * The method is not synchronized, and later contexts are ignored once an instance exists.
         */
        fun getInstance(ctx: Context): UserAgentProvider? {
            if (null == instance) {
                instance = UserAgentProvider(ctx)
            }
            return instance
        }

        // Decomposes the text and strips the combining diacritical marks
        private fun removeDiacritics(s: String): String {
            // NFD splits a letter such as "é" into "e" plus a separate combining acute. The
            // pattern then deletes that mark, which leaves "e".
            val temp = Normalizer.normalize(s, Normalizer.Form.NFD)
            val pattern = Pattern.compile("\\p{InCombiningDiacriticalMarks}+")
            return pattern.matcher(temp).replaceAll("")
        }
    }

}
