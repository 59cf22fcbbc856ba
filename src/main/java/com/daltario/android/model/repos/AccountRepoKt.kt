package com.daltario.android.model.repos

import com.daltario.android.model.db.client.AccountRealm
import io.realm.Realm
import io.realm.RealmResults

/*
 *  ----------------- Queries All-----------------
 */

val Realm.allAccounts: RealmResults<AccountRealm>
    get() = where(AccountRealm::class.java)
            .findAll()

/*
 *  ----------------- Queries First-----------------
 */

val Realm.firstAccount: AccountRealm?
    get() = where(AccountRealm::class.java)
            .findFirst()
