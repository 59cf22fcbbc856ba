package com.daltario.android.model.repos

import com.daltario.android.model.db.ServiceRealm
import io.realm.Realm
import io.realm.RealmResults

/**
 * Every stored service, with no sort applied.
 */
fun Realm.getAllServices(): RealmResults<ServiceRealm> {
   return  where(ServiceRealm::class.java).findAll()
}

/**
 * Returns null when no service has this id.
 */
fun Realm.getServiceById(id: Long): ServiceRealm? {
    return  where(ServiceRealm::class.java).equalTo("id", id).findFirst()
}
