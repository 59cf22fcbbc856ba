package com.daltario.android.model.repos

import com.daltario.android.model.db.client.AccountRealm
import io.realm.Realm
import io.realm.RealmResults

/*
 *  ----------------- Queries All-----------------
 */

fun getAllAccounts(realm: Realm): RealmResults<AccountRealm> =
    realm.where(AccountRealm::class.java)
            .findAll()

/*
 *  ----------------- Queries First-----------------
 */

fun getFirstAccount(realm: Realm): AccountRealm? =
    realm.where(AccountRealm::class.java)
            .findFirst()
