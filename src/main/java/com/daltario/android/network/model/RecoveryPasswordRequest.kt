/*
 * Serializable request that takes a login at construction, with its password hash assigned
 * afterwards.
 */
package com.daltario.android.network.model

import java.io.Serializable

data class RecoveryPasswordRequest(
        val login: String
) : Serializable {
    /**
     * Reading this before it is assigned throws UninitializedPropertyAccessException, and it is
     * left out of equals, hashCode and toString.
     */
    lateinit var passwordHash: String
}
