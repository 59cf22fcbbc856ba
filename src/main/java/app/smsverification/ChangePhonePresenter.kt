/*
 * Runs the phone change as chained REST calls: request an SMS code for the new number, count down
 * to the resend link, confirm the entered code, then reload the client's personal data into Realm
 * and report success. Each subscription goes through addDisposable. The typed phone, plus the SMS
 * id and resend time from the code response, are the state carried between these steps.
 */
package app.smsverification

import com.daltario.android.model.db.client.UserRealm
import com.daltario.android.network.model.ChangePhoneRequest
import com.daltario.android.network.model.ClientInfoResponse
import com.daltario.android.network.model.ConfirmRequest
import com.daltario.android.network.model.Response
import com.daltario.android.network.model.SmsCodeFetchResponse
import app.common.applySchedulers
import app.common.isMobilePhone
import app.common.md5
import app.common.normalizePhone
import device.DeviceInfo
import app.inject.BasePresenter
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers
import io.realm.Realm
import java.util.concurrent.TimeUnit

class ChangePhonePresenter : BasePresenter<ChangePhoneView>() {
    /**
     * Set from the code response and sent back when confirming; it is 0 if the response had no
     * data.
     */
    private var smsId: Long = 0
    private var resendTime:Long = 0
    /**
     * Kept as typed; normalizePhone is applied only when it is sent or saved.
     */
    private var phone:String = ""

    private fun requestSmsCode(){
        viewState.setLoading(true)
        addDisposable(
            restApi.clientInfoService.changePhoneNumber(
                preferences.userId.toString(),
                request = ChangePhoneRequest(normalizePhone(phone), DeviceInfo.getDevJson(preferences))
            ).applySchedulers().subscribeBy(
            { showError(it) },
            { handleSmsCodeFetched(it) }
        ))
    }

    private fun updatePhoneValidity() {
        viewState.setPhoneValid(phone.isMobilePhone())
    }

    /**
     * The code is sent only as its md5 hash, placed in both fields of ConfirmRequest.
     */
    private fun confirmCode(pinCode: String) {
        viewState.setLoading(true)
        addDisposable(
            restApi.clientInfoService.confirmPinCode(
                preferences.userId.toString(),
                smsId.toString(),
                ConfirmRequest(md5(pinCode),md5(pinCode))
            ).applySchedulers().subscribeBy(
            {
                showError(it)
                viewState.resetCodeView()
            } ,
            {
                // Saved only after the server accepts the code, and before the client data reload.
                preferences.phone = normalizePhone(phone)
                loadClientInfo()
            }
        ))
    }

    /**
     * saveUserData runs in doOnSuccess, so the Realm write is done before the subscriber shows
     * success.
     */
    private fun loadClientInfo() {
        addDisposable(restApi.clientInfoService
            .getClientPersonalData(
                preferences.userId.toString()
            ).doOnSuccess { response -> saveUserData(response) }.applySchedulers()
            .subscribeBy(
            { showError(it) },
            {   viewState.setLoading(false)
                viewState.showSuccess()}
        ))
    }

    private fun saveUserData(response: Response<ClientInfoResponse>) {
        Realm.getDefaultInstance().use { realm -> realm.executeTransaction { realm -> storeUserRealm(response, realm) } }
    }

    private fun storeUserRealm(response: Response<ClientInfoResponse>, realm: Realm) {
        val userRealm = UserRealm.fromDto(response.data)
        // A null result from fromDto writes nothing; otherwise copyToRealmOrUpdate inserts the
        // user or overwrites the stored one by primary key.
        if (userRealm != null) {
            realm.copyToRealmOrUpdate(userRealm)
        }
    }

    // ticks once per second; shows the remaining time until the resend link becomes available
    private fun startResendTimer() {
        val resendDisposable = CompositeDisposable()
        addDisposable(resendDisposable)
        resendDisposable.add(Observable.interval(0, 1, TimeUnit.SECONDS, Schedulers.computation())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                // it counts ticks from 0. With resendTime 3, ticks 0, 1 and 2 show 2, 1 and 0, and
                // tick 3 shows the link and stops the timer; with resendTime 0 the link shows on
                // the first tick.
                if (it != resendTime) {
                    viewState.showResendTimer(resendTime - it - 1)
                } else {
                    viewState.showResendLink()
                    resendDisposable.dispose()
                }
            })
    }

    fun requestCodeIfValid() {
        if (phone.isMobilePhone()) {
            requestSmsCode()
        }
    }

    fun confirmSmsCode(pinCode: String) {
        confirmCode(pinCode)
    }

    fun onPhoneChanged(phone: String) {
        this.phone = phone
        updatePhoneValidity()
    }

    fun onResendCodeClicked() {
        viewState.clearCode()
        requestSmsCode()
    }

    private fun handleSmsCodeFetched(response: Response<SmsCodeFetchResponse>) {
        // Missing data yields 0 for both, so the link appears on the first timer tick.
        smsId = response.data?.id ?: 0
        resendTime = response.data?.resendTime ?: 0
        startResendTimer()
        viewState.setLoading(false)
        viewState.showCodeInput()
    }
}
