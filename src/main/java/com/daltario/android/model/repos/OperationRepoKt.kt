package com.daltario.android.model.repos

import com.daltario.android.model.db.OperationRealm
import io.realm.Realm
import io.realm.RealmQuery
import io.realm.RealmResults
import io.realm.Sort

/**
 * Shared base query. The period lookup keeps rows whose dateAdd lies from "from" to "to", both
 * ends included, with the newest first.
 */
fun Realm.operationsQuery(): RealmQuery<OperationRealm> = where(OperationRealm::class.java)

/*
 *  ----------------- Queries All-----------------
 */

val Realm.allOperations: RealmResults<OperationRealm>
    get() = operationsQuery()
            .findAll()

/*
 *  ----------------- Queries By Field -----------------
 */

fun Realm.getOperationById(id: Long): OperationRealm? = operationsQuery()
        .equalTo("id", id)
        .findFirst()

/*
 *  ----------------- Queries By Period -----------------
 */

fun Realm.getOperationsForPeriod(from: Long, to: Long): RealmResults<OperationRealm> = operationsQuery()
        .between("dateAdd", from, to)
        .sort("dateAdd", Sort.DESCENDING)
        .findAll()
