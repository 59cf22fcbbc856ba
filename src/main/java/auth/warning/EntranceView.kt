/*
 * Marker view for the entrance screen that adds nothing to ActionView.
 */
package auth.warning

import app.mvp.base.ActionView

interface EntranceView : ActionView
