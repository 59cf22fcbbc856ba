/*
 * Drives SMS confirmation of wallet deletion. Construction injects dependencies, sends the masked
 * phone to the view and starts a 60-second countdown. A 4-character code triggers confirmation
 * through SmsCodeRepository. On success, it resets the theme, deletes the push token and tells the
 * view the wallet is closed; on failure, it clears the input and shows the error. Resend restarts
 * the countdown only when the repository reports success.
 */
package app.phone

import app.data.sms.SmsCodeRepository
import app.inject.BasePresenter
import app.model.theme.ThemeHelper
import com.daltario.android.App
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit
import javax.inject.Inject

class DeleteWalletConfirmPresenter : BasePresenter<DeleteWalletConfirmView>() {

    /**
     * Length of the countdown, in ticks of one second.
     */
    private var timeoutSeconds = 60L

    private var enteredCode: String = ""

    @field:Inject
    lateinit var closeWalletManager: SmsCodeRepository


    /**
     * Injection runs first; after that, both view updates happen as soon as the presenter is
     * built.
     */
    init {

        App.appComponent.injectDeleteWalletConfirmPresenter(this)

        showMaskedPhone()
        startCountdown()
    }

    fun onCodeEntered(code: String) {
        this.enteredCode = code
        // Only exactly 4 characters triggers verification; shorter or longer input is just stored.
        if (isCodeComplete()) {
            verifyCode()
        }
    }

    fun resendCode() {

        // The countdown restarts only in the success callback; a failed resend shows the error and
        // leaves the resend button visible.
        closeWalletManager.resendCode({ startCountdown() }, { showError(it) })
    }

    private fun isCodeComplete(): Boolean {
        return enteredCode.length == 4
    }

    private fun verifyCode() {

        view.setLoading(true)

        // The success path continues in onWalletClosed; a failure clears the cells so the next
        // entry starts empty.
        closeWalletManager.confirmCode(pin = enteredCode,
                onSuccess = { onWalletClosed() },
                onFail = {
                    view.clearCodeInput()
                    showError(it)
                })
    }

    private fun onWalletClosed() {

        view.setLoading(false)
        ThemeHelper.reset()
        addRealmListener()
        dependencies.pushHelper.deletePushToken2()
        view.showWalletClosed()
    }

    private fun showMaskedPhone() {

        // The preferences field comes from the base presenter.
        val currentPhone = preferences.phone

        var phoneNumber = currentPhone.length

        // Keeps the first four characters and the last two. For example, a 12-character phone
        // gives substring(0,4) + substring(10,12), which is 6 characters. A phone shorter than
        // four characters makes substring throw.
        var maskedPhoneNumber = currentPhone.substring(0, 4)

        maskedPhoneNumber += currentPhone.substring(phoneNumber - 2, phoneNumber)

        view.showMaskedPhone(maskedPhoneNumber)
    }

    private fun startCountdown() {

        // interval emits 0, 1, 2, … starting immediately. The values are computed on the
        // computation scheduler and delivered on the main thread so the view can be updated.
        disposables.add(Observable.interval(0, 1, TimeUnit.SECONDS, Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    // Tick 0 shows 59 and tick 59 shows 0. At tick 60 the resend button appears,
                    // and clear() also disposes every other subscription held in disposables.
                    if (it != timeoutSeconds) {
                        view.showTimer(timeoutSeconds - it - 1)
                    } else {
                        view.showResendButton()
                        // clear() keeps the container usable so a resend can start a new countdown
                        disposables.clear()
                    }
                })
    }
}
