/*
 * Serializable registration request that fixes an id and a login at construction, while the other
 * fields are mutable properties with defaults.
 */
package com.daltario.android.network.model

import java.io.Serializable

data class RegistrationRequest(
        val actionPinAcceptId: Long,
        val login: String
) : Serializable {
    var referer: String? = null
    var acceptOffer: Boolean = true
    /**
     * Must be assigned before it is read. Like every body property here, it is excluded from
     * equals and hashCode.
     */
    lateinit var passwordHash: String
    var needAlienWalletPossibility: Boolean = true
    var ip: String? = null
}
