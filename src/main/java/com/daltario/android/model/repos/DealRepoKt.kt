package com.daltario.android.model.repos

import com.daltario.android.model.db.DealRealm
import io.realm.Realm
import io.realm.RealmQuery
import io.realm.RealmResults
import io.realm.Sort

/**
 * Shared base query, so every deal lookup below starts from the same unfiltered deal table.
 */
fun Realm.dealsQuery(): RealmQuery<DealRealm> = where(DealRealm::class.java)

/*
 *  ----------------- Queries All-----------------
 */

val Realm.allDeals: RealmResults<DealRealm>
    get() = dealsQuery()
            .findAll()

/*
 *  ----------------- Queries By Field -----------------
 */

fun Realm.getDealById(id: String): DealRealm? = dealsQuery()
        .equalTo("id", id)
        .findFirst()

/**
 * Same filter as getDealById but returns all matches, giving an empty result rather than null when
 * the id is absent.
 */
fun Realm.getDealsById(id: String): RealmResults<DealRealm> = dealsQuery()
        .equalTo("id", id)
        .findAll()

/*
 *  ----------------- Queries By Period -----------------
 */

fun Realm.getDealsForPeriod(from: Long, to: Long): RealmResults<DealRealm> = dealsQuery()
        .between("operationTime", from, to)
        .sort("operationTime", Sort.DESCENDING)
        .findAll()
