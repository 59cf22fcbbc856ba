/*
 * Holds a parsed pop-up: id, source JSON, block rows, expiry and colour.
 */
package app.events

data class PopUpMessage(
        val id: String,
        val sourceJson: String,
        val rows: ArrayList<PopUpBlock>,
        val expirationTime: Long,
        val backgroundColor: String
                       )
