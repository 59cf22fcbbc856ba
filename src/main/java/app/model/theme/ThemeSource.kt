/*
 * Four origins for the app theme: fixed light or dark, the web, or the device.
 */
package app.model.theme

enum class ThemeSource {
    LIGHT,
    DARK,
    FROM_WEB,
    FROM_DEVICE
}
