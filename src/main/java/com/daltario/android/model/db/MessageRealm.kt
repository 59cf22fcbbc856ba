/*
 * Holds a message in Realm form, built from a MessageDto by fromDto. Most fields are copied
 * directly, while the two dates go through parseDate and are stored as Long time values. A null
 * DTO gives a null result.
 */
package com.daltario.android.model.db

import com.daltario.android.model.dto.MessageDto
import io.realm.RealmObject
import io.realm.annotations.PrimaryKey
import app.common.parseDate

open class MessageRealm: RealmObject() {
    /**
     * This is the primary key, so two stored messages cannot share an id.
     */
    @PrimaryKey
    var id: Long = -1

    var clientLogin: String? = null

    var clientSenderLogin: String? = null

    var title: String? = null

    var message: String? = null

    /**
     * This is null whenever parseDate returns null for the DTO's dateAdd; dateView below follows
     * the same rule.
     */
    var dateAdd: Long? = null

    var dateView: Long? = null

    var eventTypeId: Int = 0

    var externalMessageId: String? = null

    companion object {

        fun fromDto(dto: MessageDto?): MessageRealm? {
            var realm: MessageRealm? = null
            if (dto != null) {
                realm = MessageRealm()
                realm.id = dto.id
                realm.clientLogin = dto.clientLogin
                realm.clientSenderLogin = dto.clientSenderLogin
                val dateAdd = parseDate(dto.dateAdd)
                realm.dateAdd = dateAdd?.time
                val dateView = parseDate(dto.dateView)
                realm.dateView = dateView?.time
                realm.eventTypeId = dto.eventTypeId
                realm.externalMessageId = dto.externalMessageId
                realm.message = dto.message
                realm.title = dto.title
            }
            return realm
        }
    }
}
