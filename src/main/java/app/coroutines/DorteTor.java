package app.coroutines;

import suspend.Continuation;

/**
 * Static entry points for suspend-function helpers.
 */
public final class DorteTor extends SuspendUtils {

    /**
     * Passes straight to CoroutineUtils, narrowing the type from ? super T to T.
     */
    public static <T> Continuation<T> unwrapContinuation(Continuation<? super T> continuation) {
        return CoroutineUtils.unwrapContinuation(continuation);
    }

    public static Object getCoroutineSuspended() {
        return SuspendUtils.getCoroutineSuspended();
    }

}
