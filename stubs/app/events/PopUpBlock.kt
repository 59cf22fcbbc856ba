// Stands for the chat SDK's row of a pop-up message: the blocks it shows side by side (the SDK is
// not served by any registry here).
package app.events

/** A pop-up block: its type and background image (the same thing as BlockPopUpNet). */
typealias BlockPopUp = BlockPopUpNet

data class PopUpBlock(val items: ArrayList<BlockPopUpNet>)
