// Stands for io.realm.kotlin's extensions (realm-android-library): where<T>() for where(T::class.java).
package io.realm.kotlin

import io.realm.Realm
import io.realm.RealmModel
import io.realm.RealmQuery

inline fun <reified T : RealmModel> Realm.where(): RealmQuery<T> = this.where(T::class.java)
