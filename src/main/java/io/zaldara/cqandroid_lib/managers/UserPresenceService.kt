/*
 * Process-wide singleton that reports this user's presence to the API. goOnline sends one "online"
 * update and starts a 30-second timer that repeats it. goIdle sends "idle", stops the timer and
 * cancels any online request still pending. isOnline and the three disposables are the only shared
 * state. goOnline calls goIdle first when already online, so only one timer runs at a time.
 */
package io.zaldara.cqandroid_lib.managers

import android.util.Log
import chat.api.AppContext
import model.ApiResponse
import model.ResponseMeta
import io.reactivex.Observable
import io.reactivex.disposables.Disposable as c_2
import io.reactivex.schedulers.Schedulers as a_2
import java.util.concurrent.TimeUnit

class UserPresenceService private constructor() {

    private var isOnline = false
    private var heartbeatDisposable : c_2? = null
    private var onlineDisposable : c_2? = null
    private var idleDisposable : c_2? = null

    fun goOnline() {
        // A repeat call sends an idle update and stops the old timer before starting again.
        if(isOnline) goIdle()
        isOnline = true
        val userId = AppContext.getInstance().userId
        // take(1) limits the subscription to the first response. The disposable is kept so goIdle
        // can cancel a pending request.
        onlineDisposable = AppContext.getInstance().api.setPresence(userId, "online").take(1).subscribe(
            { result ->
                onOnlineSuccess(result)
            },
            { error ->
                logOnlineError(error)
            }
        )
        // First fires 30 seconds after subscribing, then every 30 seconds, passing tick counts 0,
        // 1, 2 and so on. Runs on the computation scheduler.
        heartbeatDisposable = Observable.interval(
            30L,
            TimeUnit.SECONDS,
            a_2.computation()
        ).subscribe(
            { time ->
                sendHeartbeat(userId, time)
            },
            { error ->
                logTimerError(error)
            }
        )
    }

    fun goIdle() {
        val userId = AppContext.getInstance().userId
        // An earlier idle request is dropped before the new one is sent.
        idleDisposable?.apply {
            if(!isDisposed) idleDisposable?.dispose()
        }
        // onErrorReturn turns a failed request into a built response with status 400, so that
        // failure goes to onIdleSuccess instead of logIdleError.
        idleDisposable = AppContext.getInstance().api.setPresence(userId, "idle").take(1).onErrorReturn(
            { error ->
                buildErrorResponse(error)
            }
        ).subscribe(
            { result ->
                onIdleSuccess(result)
            },
            { error ->
                logIdleError(error)
            }
        )
        // The timer and the online request are stopped only after the idle request has been sent.
        isOnline = false
        heartbeatDisposable?.apply {
            if(!isDisposed) heartbeatDisposable?.dispose()
        }
        onlineDisposable?.apply {
            if(!isDisposed) onlineDisposable?.dispose()
        }
    }


    companion object {

        /**
         * Created on the first getInstance call and kept for the life of the process.
         */
        private var instance: UserPresenceService? = null

        fun getInstance() : UserPresenceService {
            if(instance == null) instance = UserPresenceService()
            return instance!!
        }

        /**
         * This subscription is not stored, so disposing the timer does not cancel a heartbeat
         * request already in flight.
         */
        private fun sendHeartbeat(userId: String, time: Long) {
            AppContext.getInstance().api.setPresence(userId, "online").take(1).subscribe(
                { result ->
                    onHeartbeatSuccess(result)
                },
                { error ->
                    logHeartbeatError(error)
                }
            )
        }

        /**
         * meta.error gets the bare message, which may be null, and meta.message gets toString,
         * which includes the exception class name.
         */
        private fun buildErrorResponse(error: Throwable) : ApiResponse {
            val errorResponse = ApiResponse()
            errorResponse.meta = ResponseMeta()
            errorResponse.meta.error = error.message
            errorResponse.meta.message = error.toString()
            errorResponse.meta.status = 400
            return errorResponse
        }

        /**
         * The success handlers do nothing with the response.
         */
        private fun onOnlineSuccess(result: ApiResponse) {}

        private fun onHeartbeatSuccess(result: ApiResponse) {}

        private fun onIdleSuccess(result: ApiResponse) {}

        private fun logOnlineError(error: Throwable) {
            Log.e("UserPresenceService", error.toString())
        }

        private fun logHeartbeatError(error: Throwable) {
            Log.e("UserPresenceService", error.toString())
        }

        private fun logTimerError(error: Throwable) {
            Log.e("UserPresenceService", error.toString())
        }

        private fun logIdleError(error: Throwable) {
            Log.e("UserPresenceService", error.toString())
        }

    }

}
