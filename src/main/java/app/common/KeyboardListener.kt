/*
 * Callback for keyboard shown, with its pixel height, and hidden events.
 */
package app.common

interface KeyboardListener {
    fun onKeyboardShown(height: Int)
    fun onKeyboardHidden()
}
