// Stands for io.realm.RealmList (realm-android-library): a list field of a stored class. Unmanaged
// it is a plain list; copied into a Realm its elements are stored with it.
package io.realm;

import java.util.ArrayList;

public class RealmList<E> extends ArrayList<E> {
}
