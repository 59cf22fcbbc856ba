/*
 * Stores one operation as a Realm object keyed by id, with sums, currency, service and client
 * details, nested IdRealm references and two lists of attributes. fromDto builds it from an
 * OperationDto plus separate lists for ordinary and system attributes. Date strings become
 * epoch-millisecond Longs, each nested reference goes through IdRealm.fromDto, and each attribute
 * goes through OperationAttributeRealm.fromDto. totalSum then reads the stored sums to report an
 * amount with or without the commission.
 */
package com.daltario.android.model.db

import app.common.parseDate
import com.daltario.android.model.dto.OperationAttributeDto
import com.daltario.android.model.dto.OperationDto
import io.realm.RealmList
import io.realm.RealmObject
import io.realm.annotations.PrimaryKey

open class OperationRealm: RealmObject() {

    /**
     * Realm primary key; init sets -11, and fromDto replaces it with dto.id.
     */
    @PrimaryKey
    var id: Long
    var account: String? = null
    /**
     * Created empty in init, so it is never null; fromDto only appends to it.
     */
    var attributes: RealmList<OperationAttributeRealm>
    var cashSource: IdRealm? = null
    var cashSourceCode: String? = null
    var cashSourceName: String? = null
    var checkNumber: String? = null
    var client: IdRealm? = null
    var clientLogin: String? = null
    var currency: IdRealm? = null
    var currencyCode: String? = null
    var currencyDigitalCode: Int = 0
    var currencyName: String? = null
    var currencySign: String? = null
    var currencySmallName: String? = null
    /**
     * Each date is epoch milliseconds, or null when parseDate gives no value.
     */
    var dateAdd: Long? = null
    var dateChange: Long? = null
    var dateUpdate: Long? = null
    var dateWriteoff: Long? = null
    var interfaceTypeAdd: IdRealm? = null
    var ip: String? = null
    var menuItem: IdRealm? = null
    var operationNumber: Int = 0
    var operationType: IdRealm? = null
    var service: IdRealm? = null
    var serviceFullName: String? = null
    var serviceImage: String? = null
    var serviceName: String? = null
    var state: Int = 0
    var subState: Int = 0
    var sumComm: Int = 0
    var sumIn: Int = 0
    var sumOut: Int = 0
    var systemAttributes: RealmList<OperationAttributeRealm>

    // Without the commission when isOutcome is set, with it otherwise
    fun totalSum(isOutcome: Boolean): Int {
        // With sumOut 1000 and sumComm 50, isOutcome true returns 1000 and false returns 1050;
        // sumIn is not used.
        return if (isOutcome) this.sumOut else this.sumOut + this.sumComm
    }

    companion object {
        fun fromDto(
            dto: OperationDto?,
            attributes: List<OperationAttributeDto>?,
            systemAttributes: List<OperationAttributeDto>?
        ): OperationRealm? {
            if (dto == null) return null
            val result = OperationRealm()
            result.id = dto.id
            result.account = dto.account
            result.cashSourceCode = dto.cashSourceCode
            result.cashSourceName = dto.cashSourceName
            result.checkNumber = dto.checkNumber
            result.clientLogin = dto.clientLogin
            result.currencyCode = dto.currencyCode
            result.currencyDigitalCode = dto.currencyDigitalCode
            result.currencyName = dto.currencyName
            result.currencySign = dto.currencySign
            result.currencySmallName = dto.currencySmallName
            // The safe call leaves the field null instead of failing when a date cannot be parsed.
            result.dateAdd = parseDate(dto.dateAdd)?.time
            result.dateChange = parseDate(dto.dateChange)?.time
            result.dateUpdate = parseDate(dto.dateUpdate)?.time
            result.dateWriteoff = parseDate(dto.dateWriteoff)?.time
            result.ip = dto.ip
            result.operationNumber = dto.operationNumber
            result.serviceFullName = dto.serviceFullName
            result.serviceImage = dto.serviceImage
            result.serviceName = dto.serviceName
            result.state = dto.state
            result.subState = dto.subState
            result.sumComm = dto.sumComm
            result.sumIn = dto.sumIn
            result.sumOut = dto.sumOut
            result.menuItem = IdRealm.fromDto(dto.menuItem)
            result.client = IdRealm.fromDto(dto.client)
            result.operationType = IdRealm.fromDto(dto.operationType)
            result.service = IdRealm.fromDto(dto.service)
            result.cashSource = IdRealm.fromDto(dto.cashSource)
            result.interfaceTypeAdd = IdRealm.fromDto(dto.interfaceTypeAdd)

            // A null list leaves attributes empty; mapNotNull drops null entries, so a list of a,
            // null and b stores two attributes.
            if (attributes != null) {
                result.attributes.addAll(attributes.mapNotNull {
                    OperationAttributeRealm.fromDto(it)
                })
            }

            // System attributes follow the same null handling but go into their own list, separate
            // from attributes.
            if (systemAttributes != null) {
                result.systemAttributes.addAll(systemAttributes.mapNotNull {
                    OperationAttributeRealm.fromDto(
                        it
                    )
                })
            }

            return result
        }
    }

    /**
     * id, attributes and systemAttributes have no initializers, so this block must give them
     * starting values before fromDto fills them.
     */
    init {
        id = -11L
        attributes =  RealmList<OperationAttributeRealm>()
        systemAttributes = RealmList<OperationAttributeRealm>()
    }
}
