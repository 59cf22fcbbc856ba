/*
 * This is the view contract for the reporting screen and adds nothing to ActionView.
 */
package app.reporting

import app.mvp.base.ActionView

interface ReportingView : ActionView
