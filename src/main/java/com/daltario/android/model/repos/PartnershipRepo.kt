/*
 * Realm lookups for PartnershipRealm. Both readers build on partnershipsQuery: one lists
 * everything ordered by state, the other fetches one object by id.
 */
package com.daltario.android.model.repos

import com.daltario.android.model.db.PartnershipRealm
import io.realm.Realm
import io.realm.RealmQuery
import io.realm.RealmResults
import io.realm.Sort

fun getAllPartnerships(realm: Realm): RealmResults<PartnershipRealm> {
    return partnershipsQuery(realm)
            .sort("state", Sort.ASCENDING)
            .findAll()
}

/**
 * Returns null when no partnership has this id.
 */
fun getPartnershipsById(realm: Realm, id: Long): PartnershipRealm? {
    return partnershipsQuery(realm).equalTo("id", id).findFirst()
}

fun partnershipsQuery(realm: Realm): RealmQuery<PartnershipRealm> = realm.where(PartnershipRealm::class.java)
