/*
 * View contract driven by the enter-profile presenter, whose only action is hideToolbar.
 */
package app.profile.enter

import app.mvp.base.ActionView

interface EnterProfileView : ActionView {
    fun hideToolbar()
}
