/*
 * Binds exactly like TransferInfoHolder; only its class differs.
 */
package app.transfer.holder

import android.view.View

class WalletEnterHolder(itemView: View) : TransferInfoHolder(itemView) {

    companion object

}
