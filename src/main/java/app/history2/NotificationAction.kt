/*
 * Pairs each action with the message text to look for, the anchor HTML that replaces that text,
 * and a key that is matched against clicked URLs.
 */
package app.history2

enum class NotificationAction {
    HISTORY {
        override val value: String = "\u00abИстория\u00bb"

        override val link: String = "<a href=\"https://portal.example/samozanyatye/lk/history\">\u00abИстория\u00bb</a>"

        override val key: String = "lk/history"

    },
    REPORT {
        override val value: String = ""

        override val link: String = ""

        override val key: String = "lk/accounting"
    };

    abstract val value: String

    abstract val link: String

    abstract val key: String

    companion object {

        /**
         * Checks the constants in declaration order and returns the first one whose key is a
         * substring of url, or null if no key matches. For example, any URL containing
         * "lk/history" yields HISTORY.
         */
        fun findByUrl(url: String): NotificationAction? {
            for (action in NotificationAction.values()) {
                if (url.contains(action.key)) {
                    return action
                }
            }
            return null
        }

    }

}
