package app.dortetor;

import java.util.Objects;
import java.util.concurrent.Callable;

import core.Scheduler;

import errors.ExceptionUtils;

import functions.Mapper;

public final class SchedulerHooks {
    /**
     * Each method reads a hook once into a local, so a concurrent change cannot swap it between
     * the null check and the call.
     */
    private static volatile Mapper<Callable<Scheduler>, Scheduler> callableHook;
    private static volatile Mapper<Scheduler, Scheduler> schedulerHook;

    public static Scheduler createScheduler(Callable<Scheduler> schedulerCallable) {
        Objects.requireNonNull(schedulerCallable, "scheduler == null");
        Mapper<Callable<Scheduler>, Scheduler> hook = callableHook;
        // Without an installed hook the callable is invoked directly.
        if (hook == null) {
            return callSchedulerDirect(schedulerCallable);
        }
        return applyCallableHook(hook, schedulerCallable);
    }

    public static Scheduler decorateScheduler(Scheduler scheduler) {
        Objects.requireNonNull(scheduler, "scheduler == null");
        Mapper<Scheduler, Scheduler> hook = schedulerHook;
        if (hook == null) {
            return scheduler;
        }
        return (Scheduler)applyHook(hook, scheduler);
    }

    /**
     * Any Throwable from the hook, checked ones included, is passed through
     * ExceptionUtils.propagate.
     */
    static <T, R> R applyHook(Mapper<T, R> f, T t) {
        try {
            return f.apply(t);
        } catch (Throwable ex) {
            throw ExceptionUtils.propagate(ex);
        }
    }

    static Scheduler applyCallableHook(Mapper<Callable<Scheduler>, Scheduler> f, Callable<Scheduler> t) {
        Scheduler e = applyHook(f, t);
        // A hook that returns null fails here with the same message as the direct path.
        Objects.requireNonNull(e, "Scheduler Callable returned null");
        return e;
    }

    static Scheduler callSchedulerDirect(Callable<Scheduler> schedulerCallable) {
        try {
            // The null check sits inside the try, so its NullPointerException also goes through
            // propagate.
            Scheduler e = schedulerCallable.call();
            if (e == null) {
                throw new NullPointerException("Scheduler Callable returned null");
            }
            return e;
        } catch (Throwable ex) {
            throw ExceptionUtils.propagate(ex);
        }
    }
}
