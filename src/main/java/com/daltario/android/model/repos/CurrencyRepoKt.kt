package com.daltario.android.model.repos

import com.daltario.android.model.db.references.CurrencyRealm
import io.realm.Realm

/**
 * Queries First
 */

fun getCurrency(realm: Realm): CurrencyRealm? =
    realm.where(CurrencyRealm::class.java)
            .findFirst()
