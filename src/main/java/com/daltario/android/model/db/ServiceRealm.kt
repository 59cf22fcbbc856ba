/*
 * Stores a service reference entry as a Realm object, built from its network DTO by the companion
 * fromDto. fromDto copies each scalar field straight across and turns the area, provider type and
 * service type references into IdRealm objects through IdRealm.fromDto; a null DTO yields null
 * instead of an object.
 */
package com.daltario.android.model.db

import com.daltario.android.model.dto.references.ServiceDto
import io.realm.RealmObject
import io.realm.annotations.PrimaryKey

/**
 * Realm model classes must be open and have a no-argument constructor so Realm can subclass and
 * create them; these defaults hold only until fromDto or Realm sets the fields.
 */
open class ServiceRealm() : RealmObject() {
  /**
   * Realm keeps primary key values unique, so one id maps to one stored service.
   */
  @PrimaryKey
  var id: Long = -11
  var active: Boolean = false
  var area: IdRealm? = null
  var barcodePrefix: String? = null
  var code: Int = -1
  var currency: String? = null
  var flags: Int = 0
  var frequencyLastMonth: Int = 0
  var fullName: String? = null
  var image: String? = null
  var incomeCurrency: String? = null
  var maxSum: Long = 0
  var minSum: Long = 0
  var name: String? = null
  var paymentSchemaFlags: Int = 0
  var printName: String? = null
  var processingType: Int = 0
  var providerType: IdRealm? = null
  var serviceType: IdRealm? = null
  var verifyType: Int = 0

  companion object {
    fun fromDto(dto: ServiceDto?): ServiceRealm? = if (dto == null) {
      null
    } else {
      ServiceRealm().apply {
        id = dto.id
        active = dto.active
        area = IdRealm.fromDto(dto.area)
        barcodePrefix = dto.barcodePrefix
        code = dto.code
        currency = dto.currency
        flags = dto.flags
        frequencyLastMonth = dto.frequencyLastMonth
        fullName = dto.fullName
        image = dto.image
        incomeCurrency = dto.incomeCurrency
        maxSum = dto.maxSum
        minSum = dto.minSum
        name = dto.name
        paymentSchemaFlags = dto.paymentSchemaFlags
        printName = dto.printName
        processingType = dto.processingType
        providerType = IdRealm.fromDto(dto.providerType)
        serviceType = IdRealm.fromDto(dto.serviceType)
        verifyType = dto.verifyType
      }
    }
  }
}
