/*
 * Reads client, tax status and user records from a Realm supplied by the caller. Each function
 * builds a fresh query on one class and returns either every row as RealmResults or just the first
 * row, or null when that table is empty.
 */
package com.daltario.android.model.repos

import com.daltario.android.model.db.client.ClientRealm
import com.daltario.android.model.db.client.TaxStatusRealm
import com.daltario.android.model.db.client.UserRealm
import io.realm.Realm
import io.realm.RealmResults

/*
 *  ----------------- Queries All-----------------
 */

fun getAllClients(realm: Realm): RealmResults<ClientRealm> =
    realm.where(ClientRealm::class.java)
            .findAll()

/**
 * Unfiltered, so the result holds every stored tax status, or none.
 */
fun getTaxStatuses(realm: Realm): RealmResults<TaxStatusRealm> =
    realm.where(TaxStatusRealm::class.java)
            .findAll()

fun getUsers(realm: Realm): RealmResults<UserRealm> =
    realm.where(UserRealm::class.java)
            .findAll()

/*
 *  ----------------- Queries First -----------------
 */

fun getUser(realm: Realm): UserRealm? =
    realm.where(UserRealm::class.java)
            .findFirst()

/**
 * No filter or sort is applied, so when several clients are stored, which one comes first depends
 * on Realm's storage order.
 */
fun getClient(realm: Realm): ClientRealm? =
    realm.where(ClientRealm::class.java)
            .findFirst()
