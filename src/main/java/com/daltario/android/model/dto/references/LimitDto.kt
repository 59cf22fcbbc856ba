/*
 * Gives the minimum and maximum sum allowed for one cash source, identified by id.
 */
package com.daltario.android.model.dto.references

data class LimitDto(
    val cashSourceId: Long,
    val maxSum: Long,
    val minSum: Long
)
