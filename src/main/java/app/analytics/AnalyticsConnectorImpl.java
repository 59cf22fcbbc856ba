/*
 * Puts a measurement delegate behind one shared instance and forwards events, user properties and
 * listener registrations to it only when static checks in b_2 pass. getInstance creates the
 * delegate once, under double-checked locking on the class. When app.t() is true, it also
 * subscribes to b5.a_2 events so later enabled-flag changes are pushed to the delegate, and it
 * passes the app's s() value in the creation bundle. Handlers are kept per origin string, so each
 * origin can register at most one.
 */
package app.analytics;

import android.content.Context;
import android.os.Bundle;

import b5.d_2;

import com.google.android.gms.internal.measurement.w2_2;
import com.google.firebase.analytics.connector.internal.b_2;
import com.google.firebase.analytics.connector.internal.f_2;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** Implementation class for {@link AnalyticsConnector}. */
public class AnalyticsConnectorImpl implements AnalyticsConnector {
    /**
     * Volatile so the unlocked first null check in getInstance sees a fully built instance once
     * another thread has assigned it.
     */
    private static volatile AnalyticsConnector instance;
    final z3.a_2 delegate;
    /**
     * Origin string to handler object; a non-null entry makes hasHandler true, which blocks a
     * second registration for that origin.
     */
    final Map<String, Object> handlers;

    AnalyticsConnectorImpl(z3.a_2 delegate) {
        com.google.android.gms.common.internal.Preconditions.checkNotNull(delegate);
        this.delegate = delegate;
        this.handlers = new ConcurrentHashMap();
    }

    public static AnalyticsConnector getInstance(d_2 app, Context context, y5.d_2 subscriber) {
        com.google.android.gms.common.internal.Preconditions.checkNotNull(app);
        com.google.android.gms.common.internal.Preconditions.checkNotNull(context);
        com.google.android.gms.common.internal.Preconditions.checkNotNull(subscriber);
        // Also requires that the context can supply an application context before any work is
        // done.
        com.google.android.gms.common.internal.Preconditions.checkNotNull(context.getApplicationContext());
        if (instance == null) {
            synchronized (AnalyticsConnectorImpl.class) {
                // Second check inside the lock: a thread that waited on the lock while another
                // created the instance must not create a second one.
                if (instance == null) {
                    Bundle bundle = new Bundle(1);
                    if (app.t()) {
                        // The callback runs on the publishing thread (Runnable::run). It reads
                        // instance under the same class lock, and checkNotNull throws if an event
                        // arrives before the assignment below has happened.
                        subscriber.b(b5.a_2.class, Runnable::run, event -> {
                            boolean enabled = ((b5.a_2) event.a()).a;
                            synchronized (AnalyticsConnectorImpl.class) {
                                ((AnalyticsConnectorImpl) com.google.android.gms.common.internal.Preconditions.checkNotNull(instance)).delegate.d(enabled);
                            }
                        });
                        // The key is only set when app.t() is true; otherwise the delegate is
                        // created with an empty bundle.
                        bundle.putBoolean("dataCollectionDefaultEnabled", app.s());
                    }
                    instance = new AnalyticsConnectorImpl(w2_2.s(context, null, null, null, bundle).p());
                }
            }
        }
        return instance;
    }

    /**
     * False for an empty origin, for an absent key and for a key mapped to null; true only for a
     * non-empty origin that has a stored handler.
     */
    private boolean hasHandler(String str) {
        return (str.isEmpty() || !this.handlers.containsKey(str) || this.handlers.get(str) == null) ? false : true;
    }

    @Override
    public void logEvent(String str, String str2, Bundle bundle) {
        // A null bundle is replaced, so the b_2 checks and the delegate always receive a Bundle.
        if (bundle == null) {
            bundle = new Bundle();
        }
        // All three checks must pass, in this order; otherwise the event is dropped without an
        // error. b_2.b is applied to the bundle before it is handed to the delegate.
        if (b_2.f(str) && b_2.d(str2, bundle) && b_2.c(str, str2, bundle)) {
            b_2.b(str, str2, bundle);
            this.delegate.a(str, str2, bundle);
        }
    }

    @Override
    public AnalyticsConnector.AnalyticsConnectorHandle registerListener(String str, AnalyticsConnector.AnalyticsConnectorListener analyticsConnectorListener) {
        Object obj;
        com.google.android.gms.common.internal.Preconditions.checkNotNull(analyticsConnectorListener);
        // Returns null when the origin fails b_2.f or already has a handler.
        if (!b_2.f(str) || hasHandler(str)) {
            return null;
        }
        z3.a_2 delegate = this.delegate;
        // Only "fiam", "crash" and "clx" get a handler. For example, "crash" gets an f_2, while
        // "abc" gets null and nothing is stored.
        if ("fiam".equals(str)) {
            obj = new com.google.firebase.analytics.connector.internal.d_2(delegate, analyticsConnectorListener);
        } else if (!"crash".equals(str) && !"clx".equals(str)) {
            obj = null;
        } else {
            obj = new f_2(delegate, analyticsConnectorListener);
        }
        if (obj == null) {
            return null;
        }
        this.handlers.put(str, obj);
        // The returned handle has no members of its own; the handler stays in the map.
        return new AnalyticsConnector.AnalyticsConnectorHandle() {
        };
    }

    @Override
    public void setUserProperty(String str, String str2, Object obj) {
        // The property reaches the delegate only when both checks pass; otherwise the call is
        // silently ignored.
        if (b_2.f(str) && b_2.g(str, str2)) {
            this.delegate.c(str, str2, obj);
        }
    }
}
