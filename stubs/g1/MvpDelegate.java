package g1;

import android.os.Bundle;

import app.mvp.MvpRegistry;
import moxy.presenter.InjectPresenter;
import moxy.presenter.ProvidePresenter;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * Stands for the MVP library's (Moxy's) MvpDelegate, which the screen bases (activities, fragments,
 * bottom sheets) call from their lifecycle. onCreate fills the view's presenter fields: through the
 * hand-kept binder that app.mvp.MvpRegistry maps the view's class (or a superclass) to, else
 * through the class's moxy @InjectPresenter fields (made by its @ProvidePresenter method, else the
 * presenter's no-argument constructor). A presenter is made once per view tag and kept in the
 * store, so a view re-created with the state its onSaveInstanceState saved gets the same
 * presenter; onDestroy drops it for good.
 */
@SuppressWarnings({"unchecked", "rawtypes"})
public class MvpDelegate<Delegated> {
    private static final String KEY_TAG = "g1.MvpDelegate.KEY_TAG";
    /** The presenter store (PresenterStore): presenters by view tag and field tag. */
    private static final Map<String, d_2> STORE = new HashMap<>();

    private final Delegated delegated;
    private String tag;
    private final Map<String, d_2> presenters = new LinkedHashMap<>();
    private boolean attached;

    public MvpDelegate(Delegated delegated) {
        this.delegated = delegated;
    }

    public void onCreate(Bundle savedState) {
        if (tag != null) return;
        tag = savedState != null ? savedState.getString(KEY_TAG) : null;
        if (tag == null) tag = delegated.getClass().getName() + "$" + UUID.randomUUID();
        for (h1.a_2<Object> field : fields(delegated.getClass())) {
            String key = tag + "$" + field.getTag();
            d_2 presenter;
            synchronized (STORE) {
                presenter = STORE.get(key);
                if (presenter == null) {
                    presenter = field.e(delegated);
                    STORE.put(key, presenter);
                }
            }
            field.a(delegated, presenter);
            presenters.put(key, presenter);
        }
    }

    public void onAttach() {
        if (attached) return;
        attached = true;
        for (d_2 presenter : presenters.values()) presenter.attachView((f_2) delegated);
    }

    public void onDetach() {
        if (!attached) return;
        attached = false;
        for (d_2 presenter : presenters.values()) presenter.detachView((f_2) delegated);
    }

    public void onDestroyView() {
        for (d_2 presenter : presenters.values()) presenter.destroyView((f_2) delegated);
    }

    /** The view is gone for good (finished, removed): its presenters are destroyed. */
    public void onDestroy() {
        for (Map.Entry<String, d_2> entry : presenters.entrySet()) {
            synchronized (STORE) {
                STORE.remove(entry.getKey());
            }
            entry.getValue().onDestroy();
        }
        presenters.clear();
    }

    public void onSaveInstanceState(Bundle outState) {
        outState.putString(KEY_TAG, tag);
    }

    private static List<h1.a_2<Object>> fields(Class<?> viewClass) {
        List<h1.a_2<Object>> fields = new ArrayList<>();
        for (Class<?> c = viewClass; c != null && c != Object.class; c = c.getSuperclass()) {
            g_2 binder = MvpRegistry.binderFor(c);
            if (binder != null) {
                fields.addAll(binder.a());
                continue;
            }
            for (Field field : c.getDeclaredFields()) {
                if (field.isAnnotationPresent(InjectPresenter.class)) fields.add(injected(field));
            }
        }
        return fields;
    }

    /** A field that a moxy @InjectPresenter marks, where no hand-kept binder serves the class. */
    private static h1.a_2<Object> injected(Field field) {
        field.setAccessible(true);
        return new h1.a_2<Object>(field.getName(), h1.b_2.LOCAL, null, (Class) field.getType()) {
            @Override
            public void a(Object target, d_2 presenter) {
                try {
                    field.set(target, presenter);
                } catch (IllegalAccessException e) {
                    throw new IllegalStateException(e);
                }
            }

            @Override
            public d_2<?> e(Object delegated) {
                try {
                    for (Class<?> c = delegated.getClass(); c != null; c = c.getSuperclass()) {
                        for (Method method : c.getDeclaredMethods()) {
                            if (method.isAnnotationPresent(ProvidePresenter.class) && field.getType().isAssignableFrom(method.getReturnType())) {
                                method.setAccessible(true);
                                return (d_2<?>) method.invoke(delegated);
                            }
                        }
                    }
                    return (d_2<?>) field.getType().getDeclaredConstructor().newInstance();
                } catch (ReflectiveOperationException e) {
                    throw new IllegalStateException("Cannot provide the presenter of " + field, e);
                }
            }
        };
    }
}
