/*
 * Keeps the current User only inside a BehaviorSubject. Subscribers receive the latest user when
 * they subscribe and nothing until setUser is first called, and there is no synchronous getter.
 */
package app.store

import messaging.meta.User
import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject

class UserCache {

    private val subject = BehaviorSubject.create<User>()

    val userObservable: Observable<User> get() {
        return subject
    }

    fun setUser(user: User) {
        subject.onNext(user)
    }

    companion object {
        private var instance: UserCache? = null

        fun getInstance(): UserCache {
            if (instance == null){
                instance = UserCache()
            }
            return instance!!
        }
    }
}
