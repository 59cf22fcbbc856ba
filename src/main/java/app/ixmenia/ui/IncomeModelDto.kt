/*
 * Holds one income entry: type, service, counterpart name and INN, date and amount.
 */
package app.ixmenia.ui

import java.io.Serializable
import java.util.Date

data class IncomeModelDto(
    val type: String,
    val service: String,
    val agentName: String?,
    val inn: String?,
    val date: Date,
    val amount: Float
) : Serializable {

    /**
     * Declared in the body, so equals, hashCode, copy and toString ignore it.
     */
    var note: String? = null

    companion object
}
