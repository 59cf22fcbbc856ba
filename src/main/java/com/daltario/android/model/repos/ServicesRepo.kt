/*
 * Reads ServiceRealm objects directly from the given Realm, either all of them or a single one by
 * id.
 */
package com.daltario.android.model.repos

import com.daltario.android.model.db.ServiceRealm
import io.realm.Realm
import io.realm.RealmResults

fun getAllServices(realm: Realm): RealmResults<ServiceRealm> {
   return  realm.where(ServiceRealm::class.java).findAll()
}

/**
 * Returns null when no service matches.
 */
fun getServiceById(realm: Realm, id: Long): ServiceRealm? {
    return  realm.where(ServiceRealm::class.java).equalTo("id", id).findFirst()
}
