package app.storefront

/**
 * Opens the info text behind one link of the cashbox links row; the presenter implements it and
 * CashboxAdapter hands it to CashboxLinksHolder.
 */
interface CashboxLinkHandler {

    /**
     * titleRes and contentRes are string resources, passed on unchanged to the range dialog.
     */
    fun open(titleRes: Int, contentRes: Int)
}
