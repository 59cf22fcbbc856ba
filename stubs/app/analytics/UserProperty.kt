// Part of the plain stand-in for the tracker SDK (not served by any registry here): one property
// of the user that the app reports.
package app.analytics

class UserProperty(val key: String, val value: String) {
    object Key {
        const val NAME = "name"
        const val EMAIL = "email"
        const val PHONE = "phone"
    }
}
