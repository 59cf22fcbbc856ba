/*
 * Stores the limits of an account type group as a Realm object, keyed by its group code; the
 * companion fromDto copies every value from an AccountTypeLimitDto and returns null for a null
 * DTO.
 */
package com.daltario.android.model.db.client

import com.daltario.android.model.dto.client.AccountTypeLimitDto
import io.realm.RealmObject
import io.realm.annotations.PrimaryKey

open class AccountTypeLimitRealm() : RealmObject() {
  var balanceLimit: Int = 0
  var dayLimit: Int = 0
  var dayLimitReceipt: Int = 0
  /**
   * The text groupCode, not a numeric id, is the primary key, so each group code holds one stored
   * set of limits.
   */
  @PrimaryKey
  var groupCode: String = ""
  var maxSum: Int = 0
  var minSum: Int = 0
  var monthLimit: Int = 0
  var monthLimitReceipt: Int = 0
  var weekLimit: Int = 0
  var weekLimitReceipt: Int = 0

  companion object {
    fun fromDto(dto: AccountTypeLimitDto?): AccountTypeLimitRealm? = if (dto == null) {
      null
    } else {
      AccountTypeLimitRealm().apply {
        groupCode = dto.groupCode
        balanceLimit = dto.balanceLimit
        dayLimit = dto.dayLimit
        dayLimitReceipt = dto.dayLimitReceipt
        maxSum = dto.maxSum
        minSum = dto.minSum
        monthLimit = dto.monthLimit
        monthLimitReceipt = dto.monthLimitReceipt
        weekLimit = dto.weekLimit
        weekLimitReceipt = dto.weekLimitReceipt
      }
    }
  }
}
