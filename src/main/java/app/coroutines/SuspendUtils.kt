/*
 * Makes the coroutine intrinsics suspension marker available as a top-level property.
 */
@file:JvmName("SuspendUtils")
@file:JvmMultifileClass

package app.coroutines

val coroutineSuspended: Any get() = kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
