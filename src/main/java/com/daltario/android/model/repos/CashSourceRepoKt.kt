package com.daltario.android.model.repos

import com.daltario.android.model.db.references.CashSourceRealm
import io.realm.Realm
import io.realm.RealmResults

/**
 * Queries All
 */

fun getAllCashSources(realm: Realm): RealmResults<CashSourceRealm> =
    realm.where(CashSourceRealm::class.java)
            .findAll()

/**
 * Queries By Field
 */

/**
 * Returns a single [CashSourceRealm] for the bank card code: "BANK"
 * Example code:
 *
 *      ...
 *      val bankCardSource = getBankCardCashSource(realm)
 *      ...
 *
 * @return Realm `CashSourceRealm`, or null if none matches
 */
fun getBankCardCashSource(realm: Realm): CashSourceRealm? = realm.where(CashSourceRealm::class.java)
        .equalTo("code", "BANK")
        .findFirst()

/**
 * Returns a single [CashSourceRealm] for a given [String].
 * Example code:
 *
 *      ...
 *      val bankCardSource = getCashSourceByCode(realm, "BANK")
 *      ...
 *
 * @param code a [String] stating the cash source code
 * @return Realm `CashSourceRealm`, or null if none matches
 */
fun getCashSourceByCode(realm: Realm, code: String): CashSourceRealm? = realm.where(CashSourceRealm::class.java)
        .equalTo("code", code)
        .findFirst()
