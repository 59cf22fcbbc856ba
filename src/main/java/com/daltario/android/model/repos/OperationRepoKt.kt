/*
 * Queries operation records by numeric id, or by a dateAdd range with the newest first. Each
 * lookup starts from the shared operationsQuery base. Realm's between includes both ends, so
 * from=100 and to=200 match dateAdd values of 100 and 200.
 */
package com.daltario.android.model.repos

import com.daltario.android.model.db.OperationRealm
import io.realm.Realm
import io.realm.RealmQuery
import io.realm.RealmResults
import io.realm.Sort

/**
 * Returns a new query each time, so callers can chain their own filters without affecting other
 * lookups.
 */
fun operationsQuery(realm: Realm): RealmQuery<OperationRealm> = realm.where(OperationRealm::class.java)

/*
 *  ----------------- Queries All-----------------
 */

fun getAllOperations(realm: Realm): RealmResults<OperationRealm> =
    operationsQuery(realm)
            .findAll()

/*
 *  ----------------- Queries By Field -----------------
 */

fun getOperationById(realm: Realm, id: Long): OperationRealm? = operationsQuery(realm)
        .equalTo("id", id)
        .findFirst()

/*
 *  ----------------- Queries By Period -----------------
 */

fun getOperationsForPeriod(realm: Realm, from: Long, to: Long): RealmResults<OperationRealm> = operationsQuery(realm)
        .between("dateAdd", from, to)
        .sort("dateAdd", Sort.DESCENDING)
        .findAll()
