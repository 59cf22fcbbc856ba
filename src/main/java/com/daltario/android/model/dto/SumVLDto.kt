/*
 * Pairs a non-null income amount with its commission, both as Long.
 */
package com.daltario.android.model.dto

data class SumVLDto (
        val income: Long,
        val commission: Long
) {
    /**
     * Set once at construction, e.g. 1000 - 50 = 950; as a body property it is left out of equals,
     * hashCode, toString and copy.
     */
    private val outcome: Long = income - commission
}
