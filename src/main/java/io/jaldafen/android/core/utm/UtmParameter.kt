/*
 * Maps each UTM field to its query key, such as utm_source.
 */
package io.jaldafen.android.core.utm

internal enum class UtmParameter(val value: String) {
    SOURCE("utm_source"),
    MEDIUM("utm_medium"),
    CAMPAIGN("utm_campaign"),
    TERM("utm_term"),
    CONTENT("utm_content")
}
