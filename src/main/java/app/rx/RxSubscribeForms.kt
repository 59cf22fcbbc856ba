/*
 * Extension forms for Single and Completable. Each returns the Disposable that
 * RxSubscriber.subscribe gives back, so the caller can dispose it.
 */
package app.rx

import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.disposables.Disposable

// The other names presenters subscribe by; each is RxSubscriber.subscribe, error callback first.
fun <T> Single<T>.subscribeResponse(onError: (Throwable) -> Unit, onSuccess: (T) -> Unit): Disposable =
    RxSubscriber.subscribe(this, onError, onSuccess)

fun Completable.subscribeCompletion(onError: (Throwable) -> Unit, onComplete: () -> Unit): Disposable =
    RxSubscriber.subscribe(this, onError, onComplete)

/**
 * The same call as subscribeResponse under a second name, so either may be used.
 */
fun <T> Single<T>.asSubscriber(onError: (Throwable) -> Unit, onSuccess: (T) -> Unit): Disposable =
    RxSubscriber.subscribe(this, onError, onSuccess)
