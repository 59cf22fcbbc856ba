/*
 * This is the presenter for the reporting screen and adds no logic beyond its base class.
 */
package app.reporting

import app.inject.BasePresenter

class ReportingPresenter : BasePresenter<ReportingView>()
