/*
 * Queries deal records by starting each lookup from the shared dealsQuery base. An id filter or an
 * operationTime range is then added before the query runs. Period results are sorted newest first.
 */
package com.daltario.android.model.repos

import com.daltario.android.model.db.DealRealm
import io.realm.Realm
import io.realm.RealmQuery
import io.realm.RealmResults
import io.realm.Sort

/**
 * Returns a new, unexecuted query on each call, so filters chained by one caller never affect
 * another.
 */
fun dealsQuery(realm: Realm): RealmQuery<DealRealm> = realm.where(DealRealm::class.java)

/*
 *  ----------------- Queries All-----------------
 */

fun getAllDeals(realm: Realm): RealmResults<DealRealm> =
    dealsQuery(realm)
            .findAll()

/*
 *  ----------------- Queries By Field -----------------
 */

fun getDealById(realm: Realm, id: String): DealRealm? = dealsQuery(realm)
        .equalTo("id", id)
        .findFirst()

/**
 * Uses the same id filter as getDealById but returns every match. When no deal has that id, the
 * result is empty rather than null.
 */
fun getDealsById(realm: Realm, id: String): RealmResults<DealRealm> = dealsQuery(realm)
        .equalTo("id", id)
        .findAll()

/*
 *  ----------------- Queries By Period -----------------
 */

fun getDealsForPeriod(realm: Realm, from: Long, to: Long): RealmResults<DealRealm> = dealsQuery(realm)
        .between("operationTime", from, to)
        .sort("operationTime", Sort.DESCENDING)
        .findAll()
