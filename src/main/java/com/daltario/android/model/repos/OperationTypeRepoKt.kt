package com.daltario.android.model.repos

import com.daltario.android.model.db.references.OperationTypeRealm
import io.realm.Realm

/**
 * Queries ByField
 */
fun getOperationTypeByCode(realm: Realm, code: String): OperationTypeRealm? = realm.where(OperationTypeRealm::class.java)
        .equalTo("code", code)
        .findFirst()
