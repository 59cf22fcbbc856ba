/*
 * Marker view contract for the warning dialog, with no extra methods.
 */
package app.main2

import app.mvp.base.ActionView

interface WarningDialogView: ActionView
