/*
 * Static helpers that forward to SuspendUtils: one casts the continuation to Continuation<T>
 * without a check before passing it on, the other returns SuspendUtils.getCoroutineSuspended's
 * value.
 */
package app.coroutines;

import kotlin.coroutines.Continuation;

/**
 * Static entry points for suspend-function helpers.
 */
public final class DorteTor {

    public static <T> Continuation<T> unwrapContinuation(Continuation<? super T> continuation) {
        return SuspendUtils.unwrapContinuation((Continuation<T>) continuation);
    }

    public static Object getCoroutineSuspended() {
        return SuspendUtils.getCoroutineSuspended();
    }

}
