/*
 * Binds exactly as the base Qiwi transfer holder does; only the class type differs.
 */
package transferitems

import android.view.View

internal class QiwiFailViewHolder(itemView: View) : QiwiTransferViewHolder(itemView)
