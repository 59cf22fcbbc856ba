package com.daltario.android.model.repos

import com.daltario.android.model.db.PartnershipRequestRealm
import io.realm.Realm
import io.realm.RealmQuery
import io.realm.RealmResults

/**
 * No sort is applied, so this query does not fix the result order.
 */
fun Realm.getAllPartnershipsRequests(): RealmResults<PartnershipRequestRealm> {
    return partnershipsRequests().findAll()
}

/**
 * Returns null when no request has this id.
 */
fun Realm.getPartnershipsRequestsById(id: Long): PartnershipRequestRealm? {
    return partnershipsRequests().equalTo("id", id).findFirst()
}

fun Realm.partnershipsRequests(): RealmQuery<PartnershipRequestRealm> = where(PartnershipRequestRealm::class.java)
