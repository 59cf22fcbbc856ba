/*
 * Holds a pop-up block's type string and an optional background image.
 */
package app.events

data class BlockPopUpNet( val type: String, val backgroundImage: String? )
