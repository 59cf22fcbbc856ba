package com.daltario.android.model.repos

import com.daltario.android.model.db.references.CashSourceRealm
import io.realm.Realm
import io.realm.RealmResults

/**
 * Queries All
 */

val Realm.allCashSources: RealmResults<CashSourceRealm>
    get() = where(CashSourceRealm::class.java)
            .findAll()

/**
 * Queries By Field
 */

/**
 * Returns a single [CashSourceRealm] for the bank card code: "BANK"
 * Example code:
 *
 *      ...
 *      val bankCardSource = getBankCardCashSource()
 *      ...
 *
 * @return Realm `CashSourceRealm`, or null if none matches
 */
fun Realm.getBankCardCashSource(): CashSourceRealm? = where(CashSourceRealm::class.java)
        .equalTo("code", "BANK")
        .findFirst()

/**
 * Returns a single [CashSourceRealm] for a given [String].
 * Example code:
 *
 *      ...
 *      val bankCardSource = getCashSourceByCode("BANK")
 *      ...
 *
 * @param code a [String] stating the cash source code
 * @return Realm `CashSourceRealm`, or null if none matches
 */
fun Realm.getCashSourceByCode(code: String): CashSourceRealm? = where(CashSourceRealm::class.java)
        .equalTo("code", code)
        .findFirst()
