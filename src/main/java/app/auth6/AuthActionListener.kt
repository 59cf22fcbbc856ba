/*
 * View contract that adds one action-click callback to the base action view.
 */
package app.auth6

import app.mvp.base.ActionView

interface AuthActionListener : ActionView {
    fun onActionClick()
}
