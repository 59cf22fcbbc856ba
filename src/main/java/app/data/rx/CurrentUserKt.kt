/*
 * Swaps the source stream for the cached user stream and writes a fixed log line for each user it
 * emits.
 */
package app.data.rx

import app.network.useragent.Logger
import app.store.UserCache
import io.reactivex.Observable
import io.reactivex.ObservableSource
import messaging.meta.User

/**
 * Deferred so the user cache is read when someone subscribes, not when the operator is attached to
 * a chain.
 */
fun <T> Observable<T>.getCurrentUser(): Observable<User> =
    Observable.defer { currentUserDeferred("Observable.getCurrentUser()", this) }

private fun currentUserDeferred(tag: String, source: Observable<*>): ObservableSource<User> =
    UserCache.getInstance().userObservable.flatMap { user ->
        logCurrentUser(tag, source, user)
    }

private fun logCurrentUser(tag: String, source: Observable<*>, user: User) =
    Observable.just(user)
        .doOnNext { logUserFromRepository(tag, it) }

private fun logUserFromRepository(tag: String, user: User) {
    Logger.log(tag, "getCurrentUser from rep")
}
