package app.common

/** Calls [action] on each change of the collection */
fun <T : io.realm.g0_2<*>> T.onChange(action: () -> Unit) {
    // Both listener arguments are dropped; action learns nothing about the change.
    u { _, _ -> action() }
}
