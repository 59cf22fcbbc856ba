package app.model.theme

import android.content.Context
import androidx.appcompat.app.AppCompatDelegate
import app.config.EncryptedPrefs

/**
 * The app's day or night theme, as the settings choose it.
 */
object ThemeHelper {

    /** Applies the theme that the settings hold. */
    fun applyTheme(context: Context) = AppCompatDelegate.setDefaultNightMode(
        if (EncryptedPrefs(context).isDarkTheme) AppCompatDelegate.MODE_NIGHT_YES else AppCompatDelegate.MODE_NIGHT_NO
    )

    /** Back to the day theme, as a signed-out app starts. */
    fun reset() = AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO)
}
