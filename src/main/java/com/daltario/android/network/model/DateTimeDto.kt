/*
 * Date-time split into separate Int fields, year through nanos, plus a timezone offset.
 */
package com.daltario.android.network.model

data class DateTimeDto(
    val date: Int,
    val day: Int,
    val hours: Int,
    val minutes: Int,
    val month: Int,
    val nanos: Int,
    val seconds: Int,
    val time: Int,
    val timezoneOffset: Int,
    val year: Int
)
