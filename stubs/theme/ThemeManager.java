// Stands for the chat SDK's choice of theme for its screens: dark when the app runs in night mode
// (the SDK is not served by any registry here).
package theme;

import androidx.appcompat.app.AppCompatDelegate;

public final class ThemeManager {
    private ThemeManager() {
    }

    public static Theme getCurrentTheme() {
        return AppCompatDelegate.getDefaultNightMode() == AppCompatDelegate.MODE_NIGHT_YES ? Theme.DARK : Theme.LIGHT;
    }
}
