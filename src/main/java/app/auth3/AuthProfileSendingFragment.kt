/*
 * Shows the sending step with the shared receiving and sending layout. The fragment fades its
 * sliding container in once the views are ready and fades it out before they are destroyed. It
 * passes the two results from AuthProfileView on to the host callbacks.
 */
package app.auth3

import android.os.Bundle
import app.animation.fadeInSequence
import app.animation.fadeOutSequence
import app.authprofile.AuthFragment
import com.selfwork.android.R
import kotlinx.android.synthetic.main.fragment_auth_profile_receiving_sending.*

class AuthProfileSendingFragment : AuthFragment(), AuthProfileView {

    companion object {}

    // This must be assigned before it is read, or the access throws.
    lateinit var presenter: AuthProfilePollingPresenter

    private val layoutId = R.layout.fragment_auth_profile_receiving_sending

    override fun getLayoutResId(): Int {
        return layoutId
    }

    override fun initViews(savedInstanceState: Bundle?) {

    }

    //region AuthProfileView

    override fun showUnauthorized() {
        // The safe call skips this when no host callbacks are attached.
        callbacks?.showMessage("")
    }

    override fun showAuthorized() {
        callbacks?.showRetry()
    }

    //endregion

    override fun onViewsReady() {
        super.onViewsReady()

        callbacks?.onBackPressed2()
        callbacks?.showTitle2(R.string.auth_profile_title_sending)

        // The container fades in over 400.
        sequenceOf(slidingContainer).fadeInSequence(duration = 400)
    }

    override fun onBeforeDestroyView() {
        super.onBeforeDestroyView()

        sequenceOf(slidingContainer).fadeOutSequence()
    }
}
