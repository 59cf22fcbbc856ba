/*
 * Callbacks for editing or deleting a single storefront list item model.
 */
package app.storefront

import app.ui.storefront.StorefrontHolder.Companion.ItemModel

interface StorefrontItemListener {

    fun onItemEdit(itemModel: ItemModel)

    fun onItemDelete(itemModel: ItemModel)

}
