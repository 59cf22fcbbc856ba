package com.daltario.android.model.repos

import com.daltario.android.model.db.client.ClientRealm
import com.daltario.android.model.db.client.TaxStatusRealm
import com.daltario.android.model.db.client.UserRealm
import io.realm.Realm
import io.realm.RealmResults

/*
 *  ----------------- Queries All-----------------
 */

val Realm.allClients: RealmResults<ClientRealm>
    get() = where(ClientRealm::class.java)
            .findAll()

/**
 * Returns every stored tax status, or an empty result when none are stored.
 */
val Realm.taxStatuses: RealmResults<TaxStatusRealm>
    get() = where(TaxStatusRealm::class.java)
            .findAll()

val Realm.users: RealmResults<UserRealm>
    get() = where(UserRealm::class.java)
            .findAll()

/*
 *  ----------------- Queries First -----------------
 */

val Realm.user: UserRealm?
    get() = where(UserRealm::class.java)
            .findFirst()

/**
 * Null when no client is stored. No sort is applied, so with several clients no field decides
 * which one is returned.
 */
val Realm.client: ClientRealm?
    get() = where(ClientRealm::class.java)
            .findFirst()
