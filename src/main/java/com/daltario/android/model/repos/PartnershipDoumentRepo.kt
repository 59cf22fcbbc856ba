/*
 * Realm lookups for PartnershipDocumentRealm objects. Every function starts from
 * partnershipsDocumentsQuery, adds an equality filter or a sort, then runs the query. findAll
 * returns a list of results and findFirst returns a single object, or null when nothing matches.
 */
package com.daltario.android.model.repos

import com.daltario.android.model.db.references.PartnershipDocumentRealm
import io.realm.Realm
import io.realm.RealmQuery
import io.realm.RealmResults
import io.realm.Sort

/**
 * Orders by state ascending first. Within one state, the most recent dateAdd comes first.
 */
fun getAllPartnershipsDocuments(realm: Realm): RealmResults<PartnershipDocumentRealm> {
    return partnershipsDocumentsQuery(realm).sort("state", Sort.ASCENDING, "dateAdd", Sort.DESCENDING).findAll()
}

/**
 * Matches companyName exactly and orders by state only, with no dateAdd tie-break.
 */
fun getPartnershipsDocumentsByCompanyName(realm: Realm, companyName: String): RealmResults<PartnershipDocumentRealm> {
    return partnershipsDocumentsQuery(realm)
            .equalTo("companyName", companyName)
            .sort("state", Sort.ASCENDING)
            .findAll()
}

fun getPartnershipsDocumentsByPartnerId(realm: Realm, id: String): RealmResults<PartnershipDocumentRealm> {
    return partnershipsDocumentsQuery(realm)
            .equalTo("id", id)
            .sort("state", Sort.ASCENDING)
            .findAll()
}

/**
 * Returns null when no document has this id.
 */
fun getPartnershipsDocumentsByDocumentId(realm: Realm, documentId: Long): PartnershipDocumentRealm? {
    return partnershipsDocumentsQuery(realm).equalTo("id", documentId).findFirst()
}

/**
 * Here the state sort is chained before the companyName filter, the reverse of
 * getPartnershipsDocumentsByCompanyName.
 */
fun getPartnershipsDocumentByCompanyName(realm: Realm, companyName: String): RealmResults<PartnershipDocumentRealm> {
    return partnershipsDocumentsQuery(realm)
            .sort("state", Sort.ASCENDING)
            .equalTo("companyName", companyName)
            .findAll()
}

/**
 * The shared base query over all partnership documents. Callers chain their filters onto the
 * returned RealmQuery before running it.
 */
fun partnershipsDocumentsQuery(realm: Realm): RealmQuery<PartnershipDocumentRealm> = realm.where(PartnershipDocumentRealm::class.java)
