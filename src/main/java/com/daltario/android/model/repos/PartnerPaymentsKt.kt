package com.daltario.android.model.repos

import com.daltario.android.model.db.TeldaRoRealm
import io.realm.Realm
import io.realm.RealmQuery
import io.realm.RealmResults
import io.realm.Sort

/**
 * Shared base query. getTeldaRoForPeriod filters customerInn in Kotlin, so it returns a
 * plain List instead of RealmResults.
 */
fun partnerPaymentsQuery(realm: Realm): RealmQuery<TeldaRoRealm> = realm.where(TeldaRoRealm::class.java)

/**
 * Holds only payments whose customerInn equals partnerInn, newest operationTimeInMils first. It is
 * empty, not null, when none match.
 */
fun getPartnerPaymentsByPartnerInn(realm: Realm, partnerInn: String): RealmResults<TeldaRoRealm> = partnerPaymentsQuery(realm)
        .sort("operationTimeInMils", Sort.DESCENDING)
        .equalTo("customerInn", partnerInn)
        .findAll()


/*
 *  ----------------- Queries By Field -----------------
 */

fun getTeldaRoById(realm: Realm, id: String): TeldaRoRealm? = partnerPaymentsQuery(realm)
        .equalTo("id", id)
        .findFirst()

/*
 *  ----------------- Queries By Period -----------------
 */

fun getTeldaRoForPeriod(realm: Realm, partnerInn: String, from: Long, to: Long): List<TeldaRoRealm> = partnerPaymentsQuery(realm)
        .between("operationTimeInMils", from, to)
        .sort("operationTimeInMils", Sort.DESCENDING)
        .findAll()
        .filter { it.customerInn == partnerInn; }
