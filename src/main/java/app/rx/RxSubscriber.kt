package app.rx

import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.disposables.Disposable

/** Subscribes a request with its handlers, the error handler first, as its callers pass them. */
object RxSubscriber {

    fun <T> subscribe(single: Single<T>, onError: (Throwable) -> Unit, onSuccess: (T) -> Unit): Disposable =
        single.subscribe({ onSuccess(it) }, { onError(it) })

    fun subscribe(completable: Completable, onError: (Throwable) -> Unit, onComplete: () -> Unit): Disposable =
        completable.subscribe({ onComplete() }, { onError(it) })

    fun subscribeCompletable(completable: Completable, onError: (Throwable) -> Unit, onComplete: () -> Unit): Disposable =
        subscribe(completable, onError, onComplete)
}
