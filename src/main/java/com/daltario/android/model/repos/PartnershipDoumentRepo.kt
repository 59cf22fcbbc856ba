package com.daltario.android.model.repos

import com.daltario.android.model.db.references.PartnershipDocumentRealm
import io.realm.Realm
import io.realm.RealmQuery
import io.realm.RealmResults
import io.realm.Sort

/**
 * Sorted by state ascending; within one state, the newest dateAdd comes first.
 */
fun Realm.getAllPartnershipsDocuments(): RealmResults<PartnershipDocumentRealm> {
    return partnershipsDocumentsQuery().sort("state", Sort.ASCENDING, "dateAdd", Sort.DESCENDING).findAll()
}

/**
 * Matches companyName exactly. Results are ordered by state only, so the order within one state is
 * not fixed here.
 */
fun Realm.getPartnershipsDocumentsByCompanyName(companyName: String): RealmResults<PartnershipDocumentRealm> {
    return partnershipsDocumentsQuery()
            .equalTo("companyName", companyName)
            .sort("state", Sort.ASCENDING)
            .findAll()
}

fun Realm.getPartnershipsDocumentsByPartnerId(id: String): RealmResults<PartnershipDocumentRealm> {
    return partnershipsDocumentsQuery()
            .equalTo("id", id)
            .sort("state", Sort.ASCENDING)
            .findAll()
}

/**
 * Returns null when no document has this id.
 */
fun Realm.getPartnershipsDocumentsByDocumentId(documentId: Long): PartnershipDocumentRealm? {
    return partnershipsDocumentsQuery().equalTo("id", documentId).findFirst()
}

fun Realm.getPartnershipsDocumentByCompanyName(companyName: String): RealmResults<PartnershipDocumentRealm> {
    return partnershipsDocumentsQuery()
            .sort("state", Sort.ASCENDING)
            .equalTo("companyName", companyName)
            .findAll()
}

/**
 * Base query shared by the functions above. It adds no filter and no sort.
 */
fun Realm.partnershipsDocumentsQuery(): RealmQuery<PartnershipDocumentRealm> = where(PartnershipDocumentRealm::class.java)
