package app.callbacks

// Callers across the tree import RxJava 2's types from here; these point them at io.reactivex.
typealias Observable<T> = io.reactivex.Observable<T>
typealias ObservableSource<T> = io.reactivex.ObservableSource<T>
typealias Observer<T> = io.reactivex.Observer<T>
typealias Single<T> = io.reactivex.Single<T>
typealias Completable = io.reactivex.Completable
typealias Flowable<T> = io.reactivex.Flowable<T>
typealias BackpressureStrategy = io.reactivex.BackpressureStrategy
typealias o_2<T> = io.reactivex.Observable<T>
typealias r_2<T> = io.reactivex.ObservableSource<T>
