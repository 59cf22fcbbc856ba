/*
 * Finds one menu item by operation type and service id, then narrows the matches by menu profile
 * in Kotlin.
 */
package com.daltario.android.model.repos

import com.daltario.android.model.db.references.MenuItemRealm
import io.realm.Realm

/**
 * Queries ByField
 */
fun getMenuItemByOperationTypeIdAndServiceTypeId(realm: Realm, operationTypeId: Long, serviceTypeId: Int, menuProfile: Int): MenuItemRealm? {
    // Realm filters on the linked operationType and service ids. menuProfile is only compared
    // afterwards, on each fetched row.
    realm.where(MenuItemRealm::class.java)
            .equalTo("operationType.id", operationTypeId)
            .equalTo("service.id", serviceTypeId)
            .findAll()
            .forEach { menuItemRealm ->
                if (menuItemRealm.menuProfile == menuProfile) {
                    // The first match in result order wins.
                    return menuItemRealm
                }
            }
    // Reached only when no row has this menuProfile, including when there are no rows at all.
    return null
}
