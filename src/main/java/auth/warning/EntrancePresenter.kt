/*
 * Presenter whose three methods each tell the view state to show the same dialog. They pass the
 * service-unavailability title resource first and the content resource second, and differ only in
 * name. TabEntranceFragment calls one of them per link.
 */
package auth.warning

import app.inject.BasePresenter
import com.selfwork.android.R

class EntrancePresenter : BasePresenter<EntranceView>() {
    fun showServiceUnavailableWarningOne() {
        getViewState().showDialog(
            R.string.link_warning_service_unavailability_title,
            R.string.link_warning_service_unavailability_content
        )
    }
    fun showServiceUnavailableWarningTwo() {
        getViewState().showDialog(
            R.string.link_warning_service_unavailability_title,
            R.string.link_warning_service_unavailability_content
        )
    }
    fun showServiceUnavailableWarningThree() {
        getViewState().showDialog(
            R.string.link_warning_service_unavailability_title,
            R.string.link_warning_service_unavailability_content
        )
    }
}
