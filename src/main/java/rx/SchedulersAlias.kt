package rx

// The chat code imports RxJava 2's schedulers from here.
typealias Schedulers = io.reactivex.schedulers.Schedulers
