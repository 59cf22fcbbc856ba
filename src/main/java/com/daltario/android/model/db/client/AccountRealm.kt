/*
 * Stores a client account as a Realm object, filled from its AccountDto by the companion fromDto.
 * Nullable DTO strings become empty strings, so the stored text fields are never null, while the
 * client, account type and currency references go through the IdRealm and CurrencyRealm
 * converters.
 */
package com.daltario.android.model.db.client

import com.daltario.android.model.db.IdRealm
import com.daltario.android.model.db.references.CurrencyRealm
import com.daltario.android.model.dto.client.AccountDto
import io.realm.RealmObject
import io.realm.annotations.PrimaryKey

open class AccountRealm() : RealmObject() {
  @PrimaryKey
  var id: Long = -1
  var accountNumber: String = ""
  var balance: Int = 0
  var client: IdRealm? = null
  var clientAccountType: IdRealm? = null
  var currency: CurrencyRealm? = null
  var dateAdd: String = ""
  var dateLastPay: String = ""
  var dateUpdate: String = ""
  var maintenanceSystem: String = ""
  var name: String = ""
  var realBalance: Int = 0
  var reserve: Int = 0
  /**
   * fromDto copies both blocked flags from the DTO without a fallback, so the false defaults apply
   * only to objects not built by fromDto.
   */
  var blockedSub: Boolean? = false
  var blockedAdd: Boolean? = false

  companion object {
    fun fromDto(dto: AccountDto?): AccountRealm? = if (dto == null) {
      null
    } else {
      AccountRealm().apply {
        id = dto.id
        accountNumber = dto.accountNumber
        client = IdRealm.fromDto(dto.client)
        balance = dto.balance
        // The elvis fallbacks here and below keep the non-null String fields valid when the DTO
        // leaves a value out.
        dateAdd = dto.dateAdd ?: ""
        dateLastPay = dto.dateLastPay ?: ""
        dateUpdate = dto.dateUpdate ?: ""
        maintenanceSystem = dto.maintenanceSystem ?: ""
        name = dto.name ?: ""
        currency = CurrencyRealm.fromDto(dto.currency)
        clientAccountType = IdRealm.fromDto(dto.clientAccountType)
        realBalance = dto.realBalance
        reserve = dto.reserve
        blockedSub = dto.blockedSub
        blockedAdd = dto.blockedAdd
      }
    }
  }
}
