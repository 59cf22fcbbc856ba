/*
 * View contract for the error step; it adds nothing to ActionView.
 */
package app.auth2

import app.mvp.base.ActionView

internal interface AuthProfileErrorView : ActionView
