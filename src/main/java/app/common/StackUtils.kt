/*
 * Stack peek and pop variants that return null instead of throwing on an empty stack, after
 * printing the stack trace.
 */
package app.common

import java.util.EmptyStackException
import java.util.Stack

fun <T> Stack<T>.peekOrNull(): T? = try {
    peek()
} catch (e: EmptyStackException) {
    e.printStackTrace()
    null
}

fun <T> Stack<T>.popOrNull(): T? = try {
    pop()
} catch (e: EmptyStackException) {
    e.printStackTrace()
    null
}
