/*
 * Each upstream item starts a subscription to the cache's removed stream, emitting the unwrapped
 * removed message.
 */
package app.chat

import io.reactivex.Observable
import app.store.MessageCache
import model.Message

/**
 * Emits messages removed from the cache
 */
fun <T> Observable<T>.onRemoveMessage(): Observable<Message> {
    return Observable.defer<Message> {
        this.flatMap {
            MessageCache.getInstance().removedObservable.map {
                it.value
            }
        }
    }
}
