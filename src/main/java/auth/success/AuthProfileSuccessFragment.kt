/*
 * Shows the screen for a profile received during authorization. Once the views are ready, it asks
 * the host through callbacks to show progress, set the title and hide the keyboard, then fades
 * slidingContainer in over 400 ms. It fades the same container out before the view is destroyed.
 */
package auth.success

import android.os.Bundle
import app.animation.fadeInSequence
import app.animation.fadeOutSequence
import app.authprofile.AuthFragment
import kotlinx.android.synthetic.main.fragment_auth_profile_receiving_success.*

/**
 * Экран успешного получения профиля при авторизации.
 */
class AuthProfileSuccessFragment : AuthFragment(), SuccessView {

    lateinit var presenter: SuccessPresenterHolder

    private val layoutId: Int = com.selfwork.android.R.layout.fragment_auth_profile_receiving_success

    override fun getLayoutResId(): Int = layoutId

    override fun initViews(savedInstanceState: Bundle?) {}

    override fun onViewsReady() {
        super.onViewsReady()
        // Each callbacks call is skipped when callbacks is null.
        callbacks?.showProgress()
        callbacks?.showTitle2(com.selfwork.android.R.string.auth_profile_title_success)
        callbacks?.hideKeyboard()
        sequenceOf(slidingContainer).fadeInSequence(duration = 400L)
    }

    override fun onBeforeDestroyView() {
        super.onBeforeDestroyView()
        sequenceOf(slidingContainer).fadeOutSequence()
    }
}
