/*
 * Navigation actions that card fragments call on whichever host or parent implements them.
 */
package app.card

interface CardRouter {
    fun openAddCard()
    fun openCard(card: Int)
    fun openCardDetails(card: Int)
    fun openCardUrl(url: String?)
    fun openCardsList()
    fun openSupport()
    fun goBack()
}
