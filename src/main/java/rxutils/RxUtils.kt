package rxutils

import app.rx.RxSubscriber
import io.reactivex.Single
import io.reactivex.disposables.Disposable

/** app.rx's subscribeWithCallbacks, under the package the phone screen imports it from. */
fun <T> Single<T>.subscribeWithCallbacks(onError: (Throwable) -> Unit, onSuccess: (T) -> Unit): Disposable =
    RxSubscriber.subscribe(this, onError, onSuccess)
