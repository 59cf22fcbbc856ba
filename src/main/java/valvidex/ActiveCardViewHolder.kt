/*
 * Active card holder that takes all its binding from CardViewHolder.
 */
package valvidex

import android.view.View

class ActiveCardViewHolder(itemView: View) : CardViewHolder(itemView) {

    companion object

}
