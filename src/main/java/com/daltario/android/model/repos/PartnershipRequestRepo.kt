/*
 * Realm lookups for PartnershipRequestRealm, all built on the partnershipsRequests base query.
 */
package com.daltario.android.model.repos

import com.daltario.android.model.db.PartnershipRequestRealm
import io.realm.Realm
import io.realm.RealmQuery
import io.realm.RealmResults

/**
 * Applies no filter or sort and returns every stored request.
 */
fun getAllPartnershipsRequests(realm: Realm): RealmResults<PartnershipRequestRealm> {
    return partnershipsRequests(realm).findAll()
}

/**
 * Returns null when the id is absent.
 */
fun getPartnershipsRequestsById(realm: Realm, id: Long): PartnershipRequestRealm? {
    return partnershipsRequests(realm).equalTo("id", id).findFirst()
}

fun partnershipsRequests(realm: Realm): RealmQuery<PartnershipRequestRealm> = realm.where(PartnershipRequestRealm::class.java)
