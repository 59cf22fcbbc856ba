package app.common

/** The subscribe helpers, as the cashbox presenter imports them. */
typealias RxSubscriber = app.rx.RxSubscriber
