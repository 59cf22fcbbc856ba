package rx

import io.reactivex.Single
import io.reactivex.disposables.Disposable

/** The subscribe helpers under the short package some presenters import them from. */
typealias RxSubscriber = app.rx.RxSubscriber

fun <T> subscribeBy(single: Single<T>, onError: (Throwable) -> Unit, onSuccess: (T) -> Unit): Disposable =
    app.rx.RxSubscriber.subscribe(single, onError, onSuccess)
