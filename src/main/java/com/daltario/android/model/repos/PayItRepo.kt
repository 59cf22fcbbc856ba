/*
 * PayItRealm objects hold both money boxes and cash boxes, which are told apart by the type field.
 * getMoneyboxQuery and getCashboxesQuery each fix one type and a newest-first dateAdd order. Every
 * lookup builds on one of them, so an id or uuid search never returns the other kind.
 */
package com.daltario.android.model.repos

import com.daltario.android.model.db.PayItRealm
import io.realm.Realm
import io.realm.RealmQuery
import io.realm.RealmResults
import io.realm.Sort

/**
 * Because of the newest-first sort, this returns the most recently added money box when several
 * share an id, and null when none do.
 */
fun getMoneyboxById(realm: Realm, id: Int): PayItRealm? {
    return getMoneyboxQuery(realm).equalTo("id", id).findFirst()
}

fun getMoneyboxByUuid(realm: Realm, uuid: String): PayItRealm? {
    return getMoneyboxQuery(realm).equalTo("uuid", uuid).findFirst()
}

/**
 * Unlike getMoneyboxById, this keeps every money box with this id, newest first, and may return an
 * empty result.
 */
fun getMoneyBoxesById(realm: Realm, id: Int): RealmResults<PayItRealm> {
    return getMoneyboxQuery(realm).equalTo("id", id).findAll()
}

fun getMoneyboxQuery(realm: Realm): RealmQuery<PayItRealm> {
    // The type value must match exactly: "MONEY_BOX" here, compared with "CASHBOX" for cash boxes.
    return realm.where(PayItRealm::class.java).equalTo("type", "MONEY_BOX").sort("dateAdd", Sort.DESCENDING)
}

fun getCashboxById(realm: Realm, id: Int): PayItRealm? {
    return getCashboxesQuery(realm).equalTo("id", id).findFirst()
}

fun getCashboxByUuid(realm: Realm, uuid: String): PayItRealm? {
    return getCashboxesQuery(realm).equalTo("uuid", uuid).findFirst()
}

fun getCashboxesById(realm: Realm, id: Int): RealmResults<PayItRealm> {
    return getCashboxesQuery(realm).equalTo("id", id).findAll()
}

fun getCashboxesQuery(realm: Realm): RealmQuery<PayItRealm> {
    return realm.where(PayItRealm::class.java).equalTo("type", "CASHBOX").sort("dateAdd", Sort.DESCENDING)
}

/**
 * Returns all money boxes, newest first.
 */
fun getAllMoneyboxes(realm: Realm): RealmResults<PayItRealm> = getMoneyboxQuery(realm).findAll()

fun getAllCashboxes(realm: Realm): RealmResults<PayItRealm> = getCashboxesQuery(realm).findAll()
