/*
 * Builds the stored user record from a ClientInfoResponse. Each nested part is handed to its own
 * fromDto converter, and the plain string fields are copied directly.
 */
package com.daltario.android.model.db.client

import com.daltario.android.network.model.ClientInfoResponse
import io.realm.RealmList
import io.realm.RealmObject
import io.realm.annotations.PrimaryKey

open class UserRealm: RealmObject(){
    @PrimaryKey
    var id = 1
    var accounts = RealmList<AccountRealm>()
    var client: ClientRealm? = null
    var clientGroup: ClientGroupRealm? = null
    var taxStatus: TaxStatusRealm? = null
    var avatarMd5FileName: String? = null
    var menuProfile: MenuProfileRealm? = null
    var activeReqPrivChangeType: String? = null

    companion object {
        /**
         * A null response gives null. TaxStatusRealm.fromDto returns null for a missing tax
         * status, which leaves taxStatus null. Accounts are converted one per response entry and
         * keep the response's order.
         */
        fun fromDto(clientInfoResponse: ClientInfoResponse?): UserRealm? {
            if (clientInfoResponse == null)
                return null
            val user = UserRealm()
            user.client = ClientRealm.fromDto(clientInfoResponse.client)
            user.accounts.addAll(
                    clientInfoResponse.accounts.map { AccountRealm.fromDto(it) }
            )
            user.clientGroup = ClientGroupRealm.fromDto(clientInfoResponse.clientGroup)
            user.taxStatus = TaxStatusRealm.fromDto(clientInfoResponse.taxStatus)
            user.avatarMd5FileName = clientInfoResponse.avatarMd5FileName
            user.menuProfile = MenuProfileRealm.fromDto(clientInfoResponse.menuProfile)
            user.activeReqPrivChangeType = clientInfoResponse.activeReqPrivChangeType
            return user
        }

    }
}
