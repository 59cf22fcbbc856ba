/*
 * View contract the notifications presenter uses to toggle ivFms and set the icon.
 */
package app.mainscreen

import app.mvp.base.ActionView

interface NotificationsView : ActionView {
    fun setFmsVisible(visible: Boolean)
    fun setIcon(iconRes: Int)
}
