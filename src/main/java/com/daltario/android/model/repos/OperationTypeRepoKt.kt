package com.daltario.android.model.repos

import com.daltario.android.model.db.references.OperationTypeRealm
import io.realm.Realm

/**
 * Queries ByField
 */
fun Realm.getOperationTypeByCode(code: String): OperationTypeRealm? = where(OperationTypeRealm::class.java)
        .equalTo("code", code)
        .findFirst()
