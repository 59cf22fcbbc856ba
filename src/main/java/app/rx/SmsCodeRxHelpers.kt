package app.rx

import com.daltario.android.network.model.Response
import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.disposables.Disposable

/** Subscribes to a server call: its answer goes to onSuccess, a failure to onError. */
fun <T> Single<Response<T>>.subscribeResponse(onError: (Throwable) -> Unit, onSuccess: (Response<T>) -> Unit): Disposable =
    subscribe(onSuccess, onError)

/** Subscribes to a call that answers with no body. */
fun Completable.subscribeCompletion(onError: (Throwable) -> Unit, onComplete: () -> Unit): Disposable =
    subscribe(onComplete, onError)
