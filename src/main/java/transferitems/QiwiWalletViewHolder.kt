/*
 * Binds exactly as the base Qiwi transfer holder does; only the class type differs.
 */
package transferitems

import android.view.View

internal class QiwiWalletViewHolder(itemView: View) : QiwiTransferViewHolder(itemView)
