/*
 * Callbacks that a storefront list raises for item taps, link copying and editing;
 * StorefrontPresenter implements them.
 */
package app.storefront

import app.ui.storefront.StorefrontHolder.Companion.ItemModel
import com.daltario.android.model.db.PayItRealm

interface StorefrontActions {

    fun onItemClicked(storefront: PayItRealm)

    fun copyLink(storefront: PayItRealm, itemModel: ItemModel)

    fun editStorefront(storefront: PayItRealm)

}
