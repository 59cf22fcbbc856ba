/*
 * Each upstream item starts a subscription to the cache's updated stream, emitting the unwrapped
 * updated message.
 */
package app.chat

import io.reactivex.Observable
import app.store.MessageCache
import model.Message

/**
 * Emits messages updated in the cache
 */
fun <T> Observable<T>.onUpdateMessage(): Observable<Message> {
    return Observable.defer<Message> {
        this.flatMap {
            MessageCache.getInstance().updatedObservable.map {
                it.value
            }
        }
    }
}
