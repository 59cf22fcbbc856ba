/*
 * Drives the code verification screen for three authentication flows, picking a server call by
 * authFlow both when a code is submitted and when one is resent. Submitting hashes the code with
 * md5 and sends it with the current pinId. A login confirmation also stores the client in Realm
 * and preferences before navigating, while registration and recovery confirmations pass phone,
 * pinId and flow back to the view. Resending replaces pinId (and, for login, clientId) and
 * resendTime from the response, then starts a new countdown. Every subscription is registered
 * through addDisposable.
 */
package app.auth.verification

import app.common.applySchedulers
import app.common.md5
import app.common.normalizePhone
import app.inject.BasePresenter
import com.daltario.android.model.db.client.UserRealm
import com.daltario.android.network.model.ClientInfoResponse
import com.daltario.android.network.model.ConfirmLoginRequest
import com.daltario.android.network.model.ConfirmRequest
import com.daltario.android.network.model.LoginCodeResponse
import com.daltario.android.network.model.LoginRequest
import com.daltario.android.network.model.PhoneRequest
import com.daltario.android.network.model.Response
import com.daltario.android.network.model.SmsCodeFetchResponse
import com.daltario.android.presentation.auth.AuthFlow
import io.realm.Realm
import java.util.concurrent.TimeUnit
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.subscribeBy as d
import io.reactivex.rxkotlin.subscribeBy as f

/**
 * [CodeVerificationPresenter] handles interactions on the code verification screen.
 */
class CodeVerificationPresenter(
        private var phone: String, private var pinId: Long,
        private var clientId: Long, private var password: String,
        private var resendTime: Long, private val authFlow: AuthFlow)
    : BasePresenter<CodeVerificationView>() {
    /**
     * Construction starts the countdown at once, so the view shows the remaining wait before any
     * user action.
     */
    init {
        view.setPhone(phone)
        startResendTimer()
    }

    /**
     * Submits given verification code.
     */
    fun submitCode(code: String) {
        // Any flow value without a branch here falls into the empty else, so no request is sent.
        when (authFlow) {
            AuthFlow.LOGIN -> {
                loginWithCode(code)
            }
            AuthFlow.REGISTRATION -> {
                confirmRegistration(code)
            }
            AuthFlow.PASSWORD_RECOVERY -> {
                confirmPasswordRecovery(code)
            }
            else -> {
            }
        }
    }

    /**
     * Performs a back action on authentication screen.
     */
    fun goBack() {
        view.onActionClick()
    }

    /**
     * Resend to [phone] number another confirmation SMS message.
     */
    fun resendCode() {
        // As in submitCode, a flow without a branch makes no request.
        when (authFlow) {
            AuthFlow.LOGIN -> {
                sendLoginCode()
            }
            AuthFlow.REGISTRATION -> {
                resendRegistrationCode()
            }
            AuthFlow.PASSWORD_RECOVERY -> {
                sendPasswordRecoveryCode()
            }
            else -> {
            }
        }
    }

    // Ticks once a second until resendTime is reached, then stops itself.
    private fun startResendTimer() {
        // A dedicated CompositeDisposable lets the tick handler stop this timer alone, while
        // addDisposable also ties it to the presenter's disposables.
        val disposable = CompositeDisposable()
        addDisposable(disposable)
        disposable.add(io.reactivex.Observable.interval(0, 1, TimeUnit.SECONDS, io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe {
                    // interval emits 0, 1, 2 and so on. With resendTime 3 the view gets 2, 1, 0,
                    // and the fourth tick (3) ends the timer. A resendTime of 0 finishes on the
                    // first tick. The resendTime field is read anew on every tick.
                    if (it != resendTime) {
                        view.updateResendTimer(resendTime - it - 1)
                    } else {
                        view.onTimerFinished()
                        disposable.dispose()
                    }
                })
    }

    private fun sendLoginCode() {
        view.setLoading(true)
        addDisposable(
                restApi.authService.login(LoginRequest(
                        normalizePhone(phone),
                        md5(password))).applySchedulers().f({ showError(it) }, {
                    onLoginCodeResend(it)
                })
        )
    }

    private fun onLoginCodeResend(response: Response<LoginCodeResponse>?) {
        view.setLoading(false)
        // If the response has no data or dtoPin, the previous pin, client and wait are kept, but
        // the timer still restarts.
        response?.data?.dtoPin?.let {
            pinId = it.id
            clientId = it.client
            resendTime = it.resendTime
        }
        startResendTimer()
    }

    private fun sendPasswordRecoveryCode() {
        view.setLoading(true)
        addDisposable(
                restApi.authService.requestPasswordRecovery(PhoneRequest(
                        normalizePhone(phone))).applySchedulers().f({
                    view.hideLoading()
                    showError(it)
                }, {
                    onSuccessResentCode(it.data)
                }))
    }

    private fun resendRegistrationCode() {
        view.hideLoading()
        view.setLoading(true)
        addDisposable(
                restApi.authService.sendRegistrationSms(normalizePhone(
                        phone)).applySchedulers().f({ showError(it) }, {
                    onSuccessResentCode(it)
                }))
    }

    private fun onSuccessResentCode(response: SmsCodeFetchResponse?) {
        view.setLoading(false)
        // A null response keeps the old pinId and resendTime, yet a new countdown starts anyway.
        response?.let {
            pinId = it.id
            resendTime = it.resendTime
        }
        startResendTimer()
    }

    private fun loginWithCode(code: String) {
        view.setLoading(true)
        addDisposable(restApi.authService
                .confirmLoginPin(id = pinId.toString(),
                        request = ConfirmLoginRequest(
                                clientId,
                                md5(code)))
                .doOnSuccess {
                    // This doOnSuccess sits before applySchedulers, so the Realm write runs ahead
                    // of the scheduler change, while successLogin runs after it. A failure while
                    // saving reaches the error handler instead, and successLogin is skipped.
                    saveUserData(it.data)
                }
                .applySchedulers()
                .doOnSuccess { successLogin(it) }
                .f({ showError(it) }))
    }

    private fun saveUserData(response: ClientInfoResponse?) {
        val realm = Realm.getDefaultInstance()
        // use closes the Realm instance once the transaction ends, even if it throws.
        // executeTransaction commits only when the block completes.
        realm.use {
            it.executeTransaction({
                copyClientToRealm(response, it)
            })
        }
    }

    private fun copyClientToRealm(
            response: ClientInfoResponse?, realm: Realm) {
        // When fromDto yields null nothing is written. Otherwise an existing record with the same
        // primary key is updated.
        UserRealm.fromDto(response)?.let {
            realm.copyToRealmOrUpdate(it)
        }
    }

    private fun successLogin(response: Response<ClientInfoResponse>) {
        view.setLoading(false)
        preferences.setLoggedIn(true)
        // Missing client data falls back to defaults rather than failing.
        preferences.userId = response.data?.client?.id ?: 0
        preferences.uniqueId = response.data?.client?.randomUniqueId ?: ""
        preferences.savePinCode("1111")
        preferences.isPinEnabled = true
        preferences.passwordHash = md5(password)
        preferences.phone = normalizePhone(phone)
        // A null ofertaAccepted counts as not accepted, so the offer screen is shown.
        val isOfferAccepted = response.data?.client?.ofertaAccepted == true
        if (!isOfferAccepted) {
            view.showOfferScreen()
        } else {
            view.openMainScreen()
        }
    }

    private fun confirmRegistration(code: String) {
        view.setLoading(true)
        addDisposable(restApi.authService
                .confirmRegistrationSms(id = pinId.toString(),
                        request = ConfirmRequest(md5(code), md5(code)))
                .applySchedulers().d({
                    view.hideLoading()
                    showError(it)
                }, {
                    onSuccessConfirmation()
                }))
    }

    private fun confirmPasswordRecovery(code: String) {
        view.setLoading(true)
        addDisposable(restApi.authService
                .confirmPasswordRecoverySms(id = pinId.toString(),
                        request = ConfirmRequest(md5(code), md5(code)))
                .applySchedulers().d({
                    view.hideLoading()
                    showError(it)
                }, {
                    onSuccessConfirmation()
                }))
    }


    private fun onSuccessConfirmation() {
        view.setLoading(false)
        // pinId here is the latest one, which may have been replaced by a resend.
        view.showConfirmation(phone, pinId, authFlow)
    }
}
