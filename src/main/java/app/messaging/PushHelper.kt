/*
 * Keeps this device's Firebase Cloud Messaging token registered with the backend for the logged-in
 * user, using EncryptedPrefs as shared state. In those prefs, pushToken holds the last token
 * passed on to the server, pushTokenSent records whether the server completed the request, and
 * pushEnabled gates sending. Construction starts a fetch when pushes are enabled but not yet sent.
 * setupPushToken2 fetches the token asynchronously and hands it to tryToUpdatePushToken, which
 * filters it and then calls registerDevice. deletePushToken2 deletes the token on an IO thread and
 * clears the stored token and flag only on success.
 */
package app.messaging

import android.annotation.SuppressLint
import app.logging.Logger
import app.common.applySchedulers
import app.config.EncryptedPrefs
import app.di4.ApiClient
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.firebase.messaging.FirebaseMessaging
import com.daltario.android.network.model.PushTokenRequest
import io.reactivex.Completable
import io.reactivex.CompletableEmitter
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers

class PushHelper(
    private val restApi: ApiClient,
    val preferences: EncryptedPrefs
) {

    /**
     * The fetch below is asynchronous, so the log that follows runs before any token has arrived.
     */
    init {
        if (preferences.pushEnabled && !preferences.pushTokenSent) {
            setupPushToken2()

            Logger.log(
                15,
                "PushHelper -> init()\n"
                        + "pushEnabled = '" + preferences.pushEnabled
                        + "\npushTokenSent = '" + preferences.pushTokenSent + "'\n"
                        + "user = " + preferences.user + "\n\n"
            )
        }
    }

    /**
     * Any userId above zero counts as logged in. Zero or a negative value stops
     * tryToUpdatePushToken before any network call.
     */
    private val isUserLoggedIn: Boolean
        get() = preferences.userId > 0

    @SuppressLint("CheckResult")
    private fun registerDevice(token: String) {
        Logger.log(
            15,
            "PushHelper -> registerDevice()\n"
                    + " token = $token"
        )

        // pushTokenSent turns true only after the server call completes. On error it stays false,
        // so a later construction or token call sends again. The Disposable is not kept, so the
        // request cannot be cancelled from here.
        restApi
            .clientInfoService
            .registerPushToken(
                preferences.userId,
                PushTokenRequest(token)
            )
            .applySchedulers()
            .subscribeBy(
                onComplete = {
                    preferences.pushTokenSent = true
                    Logger.log(15, "PushHelper -> registerDevice() -> onComplete\n\n")
                },
                onError = { throwable ->
                    throwable.printStackTrace()
                }
            )
    }

    fun setupPushToken2() {
        Logger.log(15, "PushHelper -> setupPushToken()\n")
        // A failed fetch is dropped without retry until setupPushToken2 is called again.
        FirebaseMessaging.getInstance().token.addOnCompleteListener { task: Task<String?> ->
            if (!task.isSuccessful) {
                return@addOnCompleteListener
            }

            // Get new FCM registration token
            val token = task.result ?: ""

            Logger.log(15, "PushHelper -> FirebaseInstanceId.getInstance()\n token = '$token'\n\n")
            tryToUpdatePushToken(token)
        }
    }

    /**
     * Checks run in this order: logged in, then unchanged-and-sent, then enabled. For example, the
     * same token with pushTokenSent true returns without a request. The same token with
     * pushTokenSent false is sent again.
     */
    fun tryToUpdatePushToken(token: String) {
        Logger.log(
            15,
            "PushHelper -> tryToUpdatePushToken()\n" +
                    "token = $token"
        )
        if (!isUserLoggedIn) {
            Logger.log(
                15,
                "PushHelper -> tryToUpdatePushToken()\n" +
                        "!isUserLoggedIn() = true"
            )
            return
        }
        if (token == preferences.pushToken && preferences.pushTokenSent) {
            Logger.log(
                15,
                "PushHelper -> tryToUpdatePushToken()\n" +
                        "token == preferences.pushToken && preferences.pushTokenSent"
            )
            return
        }
        if (!preferences.pushEnabled) {
            Logger.log(
                15,
                "PushHelper -> tryToUpdatePushToken()\n"
                        + "!preferences.pushEnabled"
            )
            return
        }
        // The token is stored and the flag is cleared before the request. A failed request
        // therefore leaves pushTokenSent false for a later retry.
        preferences.pushToken = token
        preferences.pushTokenSent = false
        Logger.log(
            15,
            ("PushHelper -> tryToUpdatePushToken()\n"
                    + "preferences.pushToken = " + preferences.pushToken
                    + " , preferences.pushTokenSent = false\n\n ")
        )
        registerDevice(token)
    }


    @SuppressLint("CheckResult")
    fun deletePushToken2() {
        Logger.log(15, "PushHelper -> deletePushToken()")
        // Tasks.await blocks its thread and must not run on the main thread, so
        // subscribeOn(Schedulers.io()) below is required.
        val completable = Completable.create { emitter: CompletableEmitter ->
            try {
                Tasks.await(FirebaseMessaging.getInstance().deleteToken())
                emitter.onComplete()
            } catch (e: Exception) {
                emitter.onError(e)
            }
        }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())

        // The stored token and flag are cleared only on success. A failure leaves the old token in
        // preferences.
        completable.subscribeBy(
            onComplete = {
                Logger.log(15, "PushHelper -> deletePushToken() -> onComplete\n\n")
                preferences.pushToken = ""
                preferences.pushTokenSent = false
            },
            onError = { obj: Throwable -> obj.printStackTrace() })
    }

}
