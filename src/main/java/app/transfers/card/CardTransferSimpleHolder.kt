/*
 * Adds nothing to CardTransferHolder, so it binds exactly as that holder does.
 */
package app.transfers.card

import android.view.View

class CardTransferSimpleHolder(itemView: View) : CardTransferHolder(itemView) {

}
