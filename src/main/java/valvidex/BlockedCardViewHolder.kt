/*
 * Blocked card holder that reuses CardViewHolder's binding unchanged.
 */
package valvidex

import android.view.View

class BlockedCardViewHolder(itemView: View) : CardViewHolder(itemView) {

    companion object

}
