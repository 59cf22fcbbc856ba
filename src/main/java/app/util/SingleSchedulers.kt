package app.util

import app.common.applySchedulers
import io.reactivex.Completable

/** Runs the call on the io scheduler and delivers its result on the main thread. */
object SingleSchedulers {

    fun applySchedulers(completable: Completable): Completable = completable.applySchedulers()
}
