/*
 * Known link captions for info texts: each entry has a key for recognising a tapped URL, the HTML
 * anchor to insert and the visible caption that anchor replaces.
 */
package menu.info

enum class InfoLink(val key: String, val link: String, val value: String) {

    HISTORY("lk/history", "<a href=\"https://cabinet.example/lk/history\">«История»</a>", "«История»"),
    REQUEST("lk/request", "<a href=\"https://cabinet.example/lk/request\">«Запросы»</a>", "«Запросы»"),
    INVOICE_SENT("lk/invoice_sent", "<a href=\"https://cabinet.example/lk/invoice_sent\">«Выставить счет»</a>", "«Выставить счет»"),
    APP("https://npd.nalog.ru/app/", "<a href=\"https://npd.nalog.ru/app/\">«Мой Налог»</a>", "«Мой Налог»"),
    GOV_SERVICE("https://www.gosuslugi.ru/", "<a href=\"https://www.gosuslugi.ru/\">ГосУслуги</a>", "ГосУслуги"),
    AUTH_PROFILE("auth_profile", "<a href=\"https://cabinet.example/lk/auth_profile\">«Авторизованную»</a>", "«Авторизованную»");

    companion object {

        /**
         * Substring match, first hit in declaration order; for example, a URL ending in
         * "lk/history" contains HISTORY's key and yields HISTORY.
         */
        fun findByKey(tag: String): InfoLink? {
            return values().firstOrNull {
                tag.contains(it.key)
            }
        }
    }
}
