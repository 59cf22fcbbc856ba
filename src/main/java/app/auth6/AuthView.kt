/*
 * View type for the auth presenter; it adds nothing to ActionView.
 */
package app.auth6

import app.mvp.base.ActionView

interface AuthView : ActionView
