/*
 * Runs the resend countdown for an SMS code and sends a complete code for confirmation. The timer
 * starts in init and ticks on the main thread. It is cleared when the countdown ends or when a
 * 4-character code arrives, and a failed confirmation does not restart it.
 */
package sms

import app.common.applySchedulers
import app.common.md5
import app.inject.BasePresenter
import com.daltario.android.network.model.ConfirmRequest
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.subscribeBy
import java.util.concurrent.TimeUnit

class SmsCodePresenter(private var requestId: Long, private var resendTime: Int) :
    BasePresenter<SmsCodeView2>() {

    /**
     * Holds only the timer subscription. clear() disposes it but leaves the container reusable.
     */
    private val timerDisposable = CompositeDisposable()

    private var code: String = ""

    companion object {
    }

    init {
        addDisposable(timerDisposable)
        startTimer()
    }

    private fun isCodeComplete() = code.length == 4

    private fun startTimer() {
        timerDisposable.add(
            Observable.interval(0L, 1L, TimeUnit.SECONDS, io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { onTimerTick(it) }
        )
    }

    private fun onTimerTick(elapsed: Long) {
        // With resendTime 60, tick 0 shows 59 and tick 59 shows 0. Tick 60 shows the resend button
        // and stops the timer. With resendTime 0, the first tick shows the button.
        if (elapsed == resendTime.toLong()) {
            view.showResendButton()
            timerDisposable.clear()
        } else {
            view.showTimer(resendTime - elapsed - 1)
        }
    }

    fun onCodeEntered(code: String) {
        this.code = code
        if (isCodeComplete()) {
            timerDisposable.clear()
            verifyCode()
        }
    }

    private fun onVerificationExpired() {
        view.hideProgress()
    }

    /**
     * The user id and request id are sent as strings, and the MD5 of the code fills both request
     * fields. Completion hides progress, and any error goes to showError.
     */
    private fun verifyCode() {
        addDisposable(
            restApi
                .smsCodeService
                .confirmPin(preferences.userId.toString(), requestId.toString(), ConfirmRequest(md5(code), md5(code)))
                .applySchedulers()
                .subscribeBy(
                    onError = { error -> showError(error) },
                    onComplete = { onVerificationExpired() }
                )
        )
    }

    override fun showError(e: Throwable) {
        super.showError(e)
        view.showError()
    }
}
