package app.disposables

// The chat code imports RxJava 2's Disposable from here.
typealias Disposable = io.reactivex.disposables.Disposable
