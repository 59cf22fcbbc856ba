package app.storefront

import app.mvp.base.ActionView
import com.daltario.android.model.db.PayItRealm

/**
 * Screen contract. setProgressValue gets a fraction, and blink is true only when there are no
 * cashboxes.
 */
interface StorefrontView: ActionView, ProgressView {

    fun setAdapter3(adapter: CashboxAdapter)

    fun setProgressValue(value: Float, blink: Boolean)

    fun toCreatingStorefront()

    fun openStorefrontEditor(storefrontId: Int)

    fun showLinkCopied(link: String)

    fun showStorefrontDetails(storefront: PayItRealm)
}
