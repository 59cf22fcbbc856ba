package com.daltario.android.model.repos

import com.daltario.android.model.db.PartnershipRealm
import io.realm.Realm
import io.realm.RealmQuery
import io.realm.RealmResults
import io.realm.Sort

/**
 * Every partnership, ordered by state ascending.
 */
fun Realm.getAllPartnerships(): RealmResults<PartnershipRealm> {
    return partnershipsQuery()
            .sort("state", Sort.ASCENDING)
            .findAll()
}

/**
 * Returns null when no partnership has this id.
 */
fun Realm.getPartnershipsById(id: Long): PartnershipRealm? {
    return partnershipsQuery().equalTo("id", id).findFirst()
}

/**
 * Unfiltered, unsorted base query.
 */
fun Realm.partnershipsQuery(): RealmQuery<PartnershipRealm> = where(PartnershipRealm::class.java)
