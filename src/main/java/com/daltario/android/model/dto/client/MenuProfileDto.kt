/*
 * Carries a menu profile reference as one nullable id.
 */
package com.daltario.android.model.dto.client

/**
 * The id is a nullable Int, unlike the Long ids in the client DTOs.
 */
data class MenuProfileDto (
        val id : Int?
)
