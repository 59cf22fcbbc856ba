@file:JvmName("SuspendUtils")
@file:JvmMultifileClass

package app.coroutines

import hk.a_2
import jk.c_2

// A continuation of type c_2 is replaced by the result of its f(); any other is returned as it is.
@Suppress("UNCHECKED_CAST")
fun <T> a_2<T>.unwrapContinuation(): a_2<T> {
    // A null result from f() also falls back to the receiver.
    return (this as? c_2)?.f() as a_2<T>? ?: this
}
