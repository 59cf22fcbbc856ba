package com.daltario.android.model.repos

import com.daltario.android.model.db.PayItRealm
import io.realm.Realm
import io.realm.RealmQuery
import io.realm.RealmResults
import io.realm.Sort

/**
 * Returns the first match in newest-first order, or null when there is none.
 */
fun Realm.getMoneyboxById(id: Int): PayItRealm? {
    return getMoneyboxQuery().equalTo("id", id).findFirst()
}

fun Realm.getMoneyboxByUuid(uuid: String): PayItRealm? {
    return getMoneyboxQuery().equalTo("uuid", uuid).findFirst()
}

/**
 * Returns every money box with this id, newest first, or empty results when there is none.
 */
fun Realm.getMoneyBoxesById(id: Int): RealmResults<PayItRealm> {
    return getMoneyboxQuery().equalTo("id", id).findAll()
}

/**
 * Keeps only rows whose type is "MONEY_BOX", newest dateAdd first. Every money box lookup builds
 * on this filter and order.
 */
fun Realm.getMoneyboxQuery(): RealmQuery<PayItRealm> {
    return where(PayItRealm::class.java).equalTo("type", "MONEY_BOX").sort("dateAdd", Sort.DESCENDING)
}

fun Realm.getCashboxById(id: Int): PayItRealm? {
    return getCashboxesQuery().equalTo("id", id).findFirst()
}

fun Realm.getCashboxByUuid(uuid: String): PayItRealm? {
    return getCashboxesQuery().equalTo("uuid", uuid).findFirst()
}

fun Realm.getCashboxesById(id: Int): RealmResults<PayItRealm> {
    return getCashboxesQuery().equalTo("id", id).findAll()
}

/**
 * Same as the money box query but for type "CASHBOX", so money boxes never match here.
 */
fun Realm.getCashboxesQuery(): RealmQuery<PayItRealm> {
    return where(PayItRealm::class.java).equalTo("type", "CASHBOX").sort("dateAdd", Sort.DESCENDING)
}

fun Realm.getAllMoneyboxes(): RealmResults<PayItRealm> = getMoneyboxQuery().findAll()

fun Realm.getAllCashboxes(): RealmResults<PayItRealm> = getCashboxesQuery().findAll()
