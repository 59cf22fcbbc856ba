/*
 * Requests a code from the server, keeps the id the server returns for it, and uses that id to
 * resend or confirm the code. A successful sendCode has to come first, since codeId starts at 0
 * and resendCode and confirmCode send it as it is. Results reach the caller only through the
 * onSuccess and onFail callbacks, and the subscriptions are not kept.
 */
package app.data.sms

import android.annotation.SuppressLint
import android.content.Context
import app.config.EncryptedPrefs
import app.di4.ApiClient
import app.common.applySchedulers
import app.common.md5
import app.rx.subscribeCompletion
import app.rx.subscribeResponse
import com.daltario.android.network.model.ConfirmRequest

class SmsCodeRepository(
    context: Context,
    private val restApi: ApiClient,
    private val preferences: EncryptedPrefs
) {
    companion object

    /**
     * Set only by a successful sendCode. It stays 0 until then, and a reply without data also
     * stores 0.
     */
    private var codeId: Long = 0

    @SuppressLint("CheckResult")
    fun sendCode(onSuccess: () -> Unit, onFail: (Throwable) -> Unit) {
        val singleEntity = restApi.closeWalletService
            .closeClient(preferences.userId.toString())

        singleEntity.applySchedulers()
            .subscribeResponse({ onFail(it) }, {
                this.codeId = it.data?.id ?: 0
                onSuccess()
            })
    }

    @SuppressLint("CheckResult")
    fun resendCode(onSuccess: () -> Unit, onFail: (Throwable) -> Unit) {
        val observable = restApi.pinService.resendPinAccept(codeId.toString())

        observable.applySchedulers()
            .subscribeCompletion({ onFail(it) }, {
                onSuccess()
            })
    }

    @SuppressLint("CheckResult")
    fun confirmCode(pin: String, onSuccess: () -> Unit, onFail: (Throwable) -> Unit) {
        val observable = restApi.pinService.confirmPinCode(
            preferences.userId.toString(),
            codeId.toString(),
            ConfirmRequest(md5(pin), md5(pin))
        )

        observable.applySchedulers()
            .subscribeCompletion({ onFail(it) }, {
                onSuccess()
            })
    }
}
