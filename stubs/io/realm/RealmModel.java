// Stands for io.realm.RealmModel (realm-android-library): the marker of classes Realm stores.
package io.realm;

public interface RealmModel {
}
