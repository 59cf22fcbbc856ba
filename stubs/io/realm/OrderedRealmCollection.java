// Stands for io.realm.OrderedRealmCollection (realm-android-library): an ordered list of stored
// objects, such as RealmResults.
package io.realm;

import java.util.List;

public interface OrderedRealmCollection<E> extends List<E> {
}
