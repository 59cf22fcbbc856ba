/*
 * Description phrases that become links: value is searched for, link replaces it, key identifies
 * clicked URLs.
 */
package app.ui.invoice

enum class InvoiceTopic(val link: String, val value: String, val key: String){
    REPORT(
        "<a href=\"https://portal.example/lk/report\">\"Отчетность\"</a>",
        "\"Отчетность\"",
        "lk/report"
    );

    companion object {
        /**
         * Returns the first topic whose key occurs in the URL, or null.
         */
        fun findByUrl(url: String) : InvoiceTopic?{
            values().forEach {
                if(url.contains(it.key)){
                    return it
                }
            }
            return null
        }
    }
}
