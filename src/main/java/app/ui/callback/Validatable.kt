package app.ui.callback

/**
 * Read-only here; implementers may still override it with a var.
 */
interface Validatable {

    val isEnabled: Boolean
}
