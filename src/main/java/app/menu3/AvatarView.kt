/*
 * The screen contract AvatarPresenter drives, covering avatar display, picker and chooser dialogs,
 * closing the editor and going to authorization.
 */
package app.menu3

import app.mvp.base.ActionView
import java.io.File

interface AvatarView : ActionView {
    fun showChooserDialog()
    fun setActionKey(actionKey: String)
    fun openAvatarPicker()
    fun showAvatar(it: File?)
    fun closeEditor()
    fun toAuth()
    fun setAvatarVisible(visible: Boolean)
}
