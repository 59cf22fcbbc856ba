/*
 * Holds a row view and binds nothing; the class declares only an empty companion.
 */
package app.account.holder

import android.view.View
import app.ui.base.BaseViewHolder

class AccountEmptyHolder(itemView: View) : BaseViewHolder(itemView) {

    companion object

}
