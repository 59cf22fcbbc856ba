/*
 * Callbacks a confirmation fragment uses to drive its host: status and subtitle display, progress,
 * errors, links, retry and dismissal.
 */
package app.status.confirmation

import com.daltario.android.presentation.status_confirmation_lk.StatusIcon

interface TaltaLiaHost {

    fun onConfirmationLoaded(statusIcon: StatusIcon)

    fun showError(title: String)

    fun openLink(link: String)

    fun hideProgress()

    fun showProgress()

    fun showSubtitle(subtitle: String)

    fun onRetry()

    fun dismiss()
}
