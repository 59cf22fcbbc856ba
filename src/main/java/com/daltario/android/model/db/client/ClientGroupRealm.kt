/*
 * Stores a client group as a Realm object, filled from a ClientGroupDto by copying each field
 * directly, while the three reference fields are converted through IdRealm.fromDto.
 */
package com.daltario.android.model.db.client

import com.daltario.android.model.db.IdRealm
import com.daltario.android.model.dto.client.ClientGroupDto

import io.realm.RealmObject

open class ClientGroupRealm : RealmObject() {

    /**
     * Holds -1 until fromDto copies the DTO's id, so a freshly constructed instance carries no
     * real id.
     */
    var id: Long = -1L
    var accountConstraintProfile: IdRealm? = null
    var balanceLimit: Int = 0
    var code: String? = null
    var localizableEntityInstance: IdRealm? = null
    var menuProfile: IdRealm? = null
    var name: String? = null
    var useDefault: Boolean = false

    companion object {
        const val AUTHORIZED = "AUTHORIZED"
        const val EDO = "EDO"
        const val IDENTIFIED = "IDENTIFIED"
        const val REGISTERED = "REGISTERED"

        /**
         * A null DTO stops at the safe call and yields null; otherwise a new instance is built
         * outside any Realm, and a caller must still write it to persist it.
         */
        fun fromDto(clientGroup: ClientGroupDto?): ClientGroupRealm? = clientGroup
                ?.run {
                    ClientGroupRealm().also {
                        it.id = this.id
                        it.accountConstraintProfile = IdRealm.fromDto(this.accountConstraintProfile)

                        it.balanceLimit = this.balanceLimit
                        it.code = this.code

                        it.localizableEntityInstance = IdRealm.fromDto(this.localizableEntityInstance)

                        it.menuProfile = IdRealm.fromDto(this.menuProfile)

                        it.name = this.name
                        it.useDefault = this.useDefault
                    }
                }
    }
}
