/*
 * Data class carrying one integer id, compared by value as data classes are.
 */
package com.daltario.android.model.dto

data class AccountConstraintProfile(
    val id: Int
)
