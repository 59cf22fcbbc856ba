package app.common

/** Calls [action] on each change of the collection */
fun <T : io.realm.RealmResults<*>> T.onChange(action: () -> Unit) {
    // Both listener arguments are dropped; action learns nothing about the change.
    addChangeListener { _, _ -> action() }
}
