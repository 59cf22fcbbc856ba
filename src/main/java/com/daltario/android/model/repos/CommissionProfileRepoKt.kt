package com.daltario.android.model.repos

import com.daltario.android.model.db.references.CommissionProfileRealm
import io.realm.Realm

/**
 * Queries ById
 */
fun getCommissionProfileById(realm: Realm, id: Long): CommissionProfileRealm? = realm.where(CommissionProfileRealm::class.java)
        .equalTo("id", id)
        .findFirst()
