package app.streams

// The chat code imports Reactive Streams' Publisher from here.
typealias Publisher<T> = org.reactivestreams.Publisher<T>
