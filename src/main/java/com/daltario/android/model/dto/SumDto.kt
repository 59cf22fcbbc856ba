/*
 * Pairs a non-null outcome amount with its commission, both as Long.
 */
package com.daltario.android.model.dto

data class SumDto (
        val outcome: Long,
        val commission: Long
) {
    /**
     * Set once at construction, e.g. 1000 + 50 = 1050; as a body property it is left out of
     * equals, hashCode, toString and copy.
     */
    private val income: Long = outcome + commission
}
