/*
 * Function forms of applySchedulers for Single, Completable and Observable; the first two hand off
 * to extension forms of the same name.
 */
package app.common

import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

// The function forms of applySchedulers that many presenters call.
fun <T> applySchedulers(single: Single<T>): Single<T> = single.applySchedulers()

fun applySchedulers(completable: Completable): Completable = completable.applySchedulers()

/**
 * Subscribes upstream on the io scheduler and delivers every item on Android's main thread.
 */
fun <T> applySchedulers(observable: Observable<T>): Observable<T> =
    observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
