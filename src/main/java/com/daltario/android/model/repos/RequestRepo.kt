/*
 * Realm lookups for MoneyRequestRealm, all built on requestQuery. Only the period lookup is
 * sorted.
 */
package com.daltario.android.model.repos

import com.daltario.android.model.db.MoneyRequestRealm
import io.realm.Realm
import io.realm.RealmQuery
import io.realm.RealmResults
import io.realm.Sort

/**
 * Realm's between includes both ends, so a request whose dateAdd equals start or end is returned.
 * Results come newest first.
 */
fun getRequestsForPeriod(realm: Realm, start: Long, end: Long) =
        requestQuery(realm).between("dateAdd", start, end).sort("dateAdd", Sort.DESCENDING).findAll()

fun getRequestById(realm: Realm, id: Long): MoneyRequestRealm? = requestQuery(realm).equalTo("id", id).findFirst()

/**
 * Returns every request, unfiltered and unsorted.
 */
fun getAllRequests(realm: Realm): RealmResults<MoneyRequestRealm> = requestQuery(realm).findAll()

fun requestQuery(realm: Realm): RealmQuery<MoneyRequestRealm> {
    return realm.where(MoneyRequestRealm::class.java)
}
