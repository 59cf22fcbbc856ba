/*
 * Callback the host of a deal screen implements to delete a deal by its id.
 */
package app.deal

interface DealListener {
    fun deleteDeal(dealId: String)
}
