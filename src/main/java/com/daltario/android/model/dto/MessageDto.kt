/*
 * Holds one message record whose dates stay as raw nullable strings.
 */
package com.daltario.android.model.dto

/**
 * Only id and eventTypeId are non-nullable; equality compares all nine fields.
 */
data class MessageDto (val id: Long,
                       val clientLogin: String?,
                       val clientSenderLogin: String?,
                       val dateAdd: String?,
                       val dateView: String?,
                       val eventTypeId: Int,
                       val externalMessageId: String?,
                       val message: String?,
                       val title: String?)
