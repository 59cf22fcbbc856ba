/*
 * Lets optional, globally stored functions intercept how schedulers are created and which
 * scheduler is used. Two volatile static fields hold the hooks. createScheduler either calls the
 * supplied callable itself or hands it to the callable hook, while decorateScheduler passes a
 * scheduler through the scheduler hook or returns it unchanged. Both creation paths reject null
 * results and rethrow any failure through Exceptions.propagate.
 */
package app.dortetor;

import java.util.Objects;
import java.util.concurrent.Callable;

import io.reactivex.Scheduler;

import io.reactivex.exceptions.Exceptions;

import io.reactivex.functions.Function;

public final class SchedulerHooks {
    private static volatile Function<Callable<Scheduler>, Scheduler> callableHook;
    private static volatile Function<Scheduler, Scheduler> schedulerHook;

    public static Scheduler createScheduler(Callable<Scheduler> schedulerCallable) {
        Objects.requireNonNull(schedulerCallable, "scheduler == null");
        // Reading the volatile field once into a local keeps the null check and the call on the
        // same hook even if the field changes meanwhile.
        Function<Callable<Scheduler>, Scheduler> hook = callableHook;
        // Without an installed hook the callable is invoked directly.
        if (hook == null) {
            return callSchedulerDirect(schedulerCallable);
        }
        return applyCallableHook(hook, schedulerCallable);
    }

    public static Scheduler decorateScheduler(Scheduler scheduler) {
        Objects.requireNonNull(scheduler, "scheduler == null");
        Function<Scheduler, Scheduler> hook = schedulerHook;
        // With no hook set, the same instance comes back.
        if (hook == null) {
            return scheduler;
        }
        return (Scheduler)applyHook(hook, scheduler);
    }

    /**
     * Any Throwable from the hook, checked ones included, is passed through
     * Exceptions.propagate.
     */
    static <T, R> R applyHook(Function<T, R> f, T t) {
        try {
            return f.apply(t);
        } catch (Throwable ex) {
            throw Exceptions.propagate(ex);
        }
    }

    static Scheduler applyCallableHook(Function<Callable<Scheduler>, Scheduler> f, Callable<Scheduler> t) {
        Scheduler e = applyHook(f, t);
        Objects.requireNonNull(e, "Scheduler Callable returned null");
        return e;
    }

    static Scheduler callSchedulerDirect(Callable<Scheduler> schedulerCallable) {
        try {
            Scheduler e = schedulerCallable.call();
            if (e == null) {
                throw new NullPointerException("Scheduler Callable returned null");
            }
            return e;
        } catch (Throwable ex) {
            throw Exceptions.propagate(ex);
        }
    }
}
