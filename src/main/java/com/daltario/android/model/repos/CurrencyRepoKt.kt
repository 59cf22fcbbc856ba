package com.daltario.android.model.repos

import com.daltario.android.model.db.references.CurrencyRealm
import io.realm.Realm

/**
 * Queries First
 */

val Realm.currency: CurrencyRealm?
    get() = where(CurrencyRealm::class.java)
            .findFirst()
