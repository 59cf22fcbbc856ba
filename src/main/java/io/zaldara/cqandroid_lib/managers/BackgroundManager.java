/*
 * Lazily created singleton that reports process foreground changes as a stream of booleans.
 * subscribe attaches the callbacks to a BehaviorSubject and registers a lifecycle observer on the
 * process lifecycle, which pushes true on resume and false on pause; as a BehaviorSubject, it
 * gives a late subscriber the most recent value first. release undoes this: it removes the
 * observer, completes the subject, disposes every subscription and clears the singleton, so the
 * next getInstance builds a fresh manager.
 */
package io.zaldara.cqandroid_lib.managers;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ProcessLifecycleOwner;

import io.reactivex.disposables.CompositeDisposable;

import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;

import io.reactivex.subjects.BehaviorSubject;

public class BackgroundManager {
    private static BackgroundManager instance;
    /**
     * Collects each subscription made through subscribe so release can cancel them all at once.
     */
    private CompositeDisposable disposables = new CompositeDisposable();
    private BehaviorSubject<Boolean> foregroundSubject = BehaviorSubject.create();

    private ForegroundBackgroundListener lifecycleListener = new ForegroundBackgroundListener();

    private BackgroundManager() {
    }

    public static BackgroundManager getInstance() {
        if (instance == null) {
            instance = new BackgroundManager();
        }
        return instance;
    }

    public void subscribe(Consumer<Boolean> onNext, Consumer<Throwable> onError, Action onComplete) {
        disposables.add(foregroundSubject.subscribe(onNext, onError, onComplete));
        // The lifecycle registry ignores an observer that is already added, so repeated subscribes
        // register it once; a newly added observer is brought up to the current state, so
        // subscribing while resumed emits true at once.
        ProcessLifecycleOwner.get().getLifecycle().addObserver(lifecycleListener);
    }

    public void release() {
        ProcessLifecycleOwner.get().getLifecycle().removeObserver(lifecycleListener);
        // Completing the subject before disposing lets live subscribers receive onComplete; after
        // this the subject delivers no further values.
        foregroundSubject.onComplete();
        disposables.dispose();
        instance = null;
    }

    // Emits true when the process comes to the foreground and false when it goes to the background.
    private class ForegroundBackgroundListener implements LifecycleObserver {
        @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
        void onResume() {
            foregroundSubject.onNext(true);
        }

        @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
        void onPause() {
            foregroundSubject.onNext(false);
        }
    }
}
