/*
 * Keeps the typed email, enables sending only for a valid address, and posts it to the client info
 * service under the stored user id. A success writes the address into the stored user and shows
 * the success panel; errors whose code mentions an email change appear inline, and others go to
 * the base handling.
 */
package app.login2

import android.os.Handler
import app.common.applySchedulers
import app.common.isValidEmail
import app.error.ErrorInfo
import app.inject.BasePresenter
import com.daltario.android.network.model.ChangeEmailRequest
import app.rx.RxSubscriber
import com.daltario.android.model.repos.getUser

class ChangeEmailPresenter : BasePresenter<ChangeEmailView>() {

    private var email = ""
    private val handler = Handler()

    private fun onSuccess() {
        // The profile shows the stored user, so the new address is kept there as well.
        realm.executeTransaction { getUser(it)?.client?.email = email }
        view.setLoading(false)
        view.showSuccess()
    }

    private fun sendEmailChange() {
        view.setLoading(true)

        addDisposable(RxSubscriber.subscribe(
            restApi.clientInfoService
                .changeEmail(
                    preferences.userId.toString(),
                    ChangeEmailRequest(email)
                )
                .applySchedulers(),
            { showError(it) },
            { onSuccess() }
        ))
    }

    /**
     * Runs on every text change, so the button state follows validity keystroke by keystroke.
     */
    private fun updateSendButton() {
        if (email.isValidEmail()) {
            view.setSendEnabled(true)
        } else {
            view.setSendEnabled(false)
        }
    }

    fun onSendClick() {
        sendEmailChange()
        view.hideError()
    }

    fun onEmailChanged(email: String) {
        this.email = email
        updateSendButton()
        view.hideError()
    }

    /**
     * The code is lowercased first, so "Request.Email.Change.Failed" matches; a null code never
     * matches and goes to the base handler.
     */
    override fun onApiError(error: ErrorInfo) {
        when {
            (error.msgCode?.toLowerCase() ?: "").contains("request.email.change") -> {
                view.showError9(error.message.toString())
            }
            else -> {
                super.onApiError(error)
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        handler.removeCallbacksAndMessages(null)
    }
}
