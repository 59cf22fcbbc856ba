package com.daltario.android.model.repos

import com.daltario.android.model.db.MoneyRequestRealm
import io.realm.Realm
import io.realm.RealmQuery
import io.realm.RealmResults
import io.realm.Sort

/**
 * Realm's between includes both ends, so requests dated exactly start or end are returned, newest
 * first.
 */
fun Realm.getRequestsForPeriod(start: Long, end: Long) =
        requestQuery().between("dateAdd", start, end).sort("dateAdd", Sort.DESCENDING).findAll()

fun Realm.getRequestById(id: Long): MoneyRequestRealm? = requestQuery().equalTo("id", id).findFirst()

/**
 * Unsorted, and covers every request regardless of date.
 */
fun Realm.getAllRequests(): RealmResults<MoneyRequestRealm> = requestQuery().findAll()

fun Realm.requestQuery(): RealmQuery<MoneyRequestRealm> {
    return where(MoneyRequestRealm::class.java)
}
