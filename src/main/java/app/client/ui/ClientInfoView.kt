/*
 * Declares the screen operations ClientInfoPresenter drives: avatar display and picking, loading,
 * camera, gallery and the employment flag.
 */
package app.client.ui

import app.mainscreen2.ClientView
import java.io.File

interface ClientInfoView : ClientView {
    fun showCamera()
    fun showGallery()
    fun showAvatarDeleted()
    fun showDefaultAvatar()
    fun setEmployed(employed: Boolean)
    fun showAvatarPicker()
    fun showAvatar(file: File?)
    fun showLoading()
}
