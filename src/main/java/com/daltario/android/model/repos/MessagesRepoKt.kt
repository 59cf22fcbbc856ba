/*
 * Lists messages newest first by dateAdd, returning either all of them or only those whose
 * dateView is null.
 */
package com.daltario.android.model.repos

import com.daltario.android.model.db.MessageRealm
import io.realm.Realm
import io.realm.RealmResults
import io.realm.Sort

/*
 *  ----------------- Queries All-----------------
 */

fun getAllMessages(realm: Realm): RealmResults<MessageRealm> =
    realm.where(MessageRealm::class.java)
            .findAll()
            .sort("dateAdd", Sort.DESCENDING)

/**
 * The null cast selects rows with no dateView. Sorting is applied to the fetched results, not
 * inside the query.
 */
fun getUnreadMessages(realm: Realm): RealmResults<MessageRealm> =
    realm.where(MessageRealm::class.java)
            .equalTo("dateView", null as Long?)
            .findAll()
            .sort("dateAdd", Sort.DESCENDING)
