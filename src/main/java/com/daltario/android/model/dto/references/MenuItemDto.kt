/*
 * Holds one menu entry as immutable values, linking to its commission profile, service and
 * operation type through nullable IdDto references rather than full objects.
 */
package com.daltario.android.model.dto.references

import com.daltario.android.model.dto.IdDto

data class MenuItemDto(
    val id: Long,
    val flags: Int,
    val fullOrder: String?,
    val hotKey: Boolean,
    val invitation: String?,
    val level: Int,
    val menuGroup: Boolean,
    val menuProfile: Int,
    val name: String?,
    val commissionProfile: IdDto?,
    val service: IdDto?,
    val operationType: IdDto?,
    val sortOrder: Int,
    val state: Int,
    val verify: Boolean,
    val warning: Boolean
)
