package app.rx

import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.disposables.Disposable

/**
 * Subscribes a request with its two outcomes and returns the subscription, for the presenter to keep
 * through addDisposable.
 */
object RxSubscriber {

    fun subscribe(completable: Completable, onError: (Throwable) -> Unit, onComplete: () -> Unit): Disposable =
        completable.subscribe({ onComplete() }, { onError(it) })

    fun <T> subscribe(single: Single<T>, onError: (Throwable) -> Unit, onSuccess: (T) -> Unit): Disposable =
        single.subscribe({ onSuccess(it) }, { onError(it) })

    fun subscribeCompletable(completable: Completable, onError: (Throwable) -> Unit, onComplete: () -> Unit): Disposable =
        subscribe(completable, onError, onComplete)
}

/** The error callback comes first, as in RxSubscriber. */
fun <T> Single<T>.subscribeWithCallbacks(onError: (Throwable) -> Unit, onSuccess: (T) -> Unit): Disposable =
    RxSubscriber.subscribe(this, onError, onSuccess)

fun Completable.subscribeWithCallbacks(onError: (Throwable) -> Unit, onComplete: () -> Unit): Disposable =
    RxSubscriber.subscribe(this, onError, onComplete)
