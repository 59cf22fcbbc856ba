/*
 * Contract for components that report through isEnabled whether they are enabled.
 */
package app.ui.callback

interface Validatable {

    fun isEnabled(): Boolean
}
