// Stands for io.realm.OrderedRealmCollectionChangeListener (realm-android-library): told after a
// committed transaction that changed a collection, with what changed.
package io.realm;

public interface OrderedRealmCollectionChangeListener<T> {
    void onChange(T t, OrderedCollectionChangeSet changeSet);
}
