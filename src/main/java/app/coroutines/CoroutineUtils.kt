@file:JvmName("SuspendUtils")
@file:JvmMultifileClass

package app.coroutines

import kotlin.coroutines.Continuation as a_2
import kotlin.coroutines.intrinsics.intercepted

// The continuation wrapped by its interceptor; one that has none is returned as it is.
@Suppress("UNCHECKED_CAST")
fun <T> a_2<T>.unwrapContinuation(): a_2<T> {
    return intercepted()
}
