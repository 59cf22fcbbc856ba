/*
 * Adds nothing to CardTransferSummaryHolder, so it binds exactly as that holder does.
 */
package app.transfers.card

import android.view.View

class CardTransferFinalHolder(itemView: View) : CardTransferSummaryHolder(itemView) {

}
