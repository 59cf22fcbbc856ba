package app.store

import messaging.meta.User

/**
 * Keeps no user itself; setUser only passes the value to subject.
 */
class UserCache {

    private val subject = xj.a_2.m0<User>()

    fun getUserObservable(): ki.o_2<User>{
        return subject
    }

    fun setUser(user: User) {
        subject.e(user)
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
