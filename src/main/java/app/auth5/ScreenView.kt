/*
 * View contract for that screen, adding nothing to the action view it extends.
 */
package app.auth5

import app.mvp.base.ActionView

interface ScreenView : ActionView
