// Stands for io.realm.RealmObject (realm-android-library): the base of stored classes. An object
// returned by a Realm (query, copyToRealm...) is managed: it is the stored object itself.
package io.realm;

public abstract class RealmObject implements RealmModel {
    /** The store that holds this object; null while unmanaged or after deletion. */
    transient RealmStore realmStore;

    public final void deleteFromRealm() {
        if (realmStore == null) {
            throw new IllegalStateException("Object malformed: missing object in Realm.");
        }
        realmStore.checkInTransaction();
        realmStore.delete(this);
    }
}
