package g1;

import app.mvp.MvpRegistry;
import i1.ProxyViewState;
import i1.a_2;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.lang.reflect.TypeVariable;
import java.util.HashMap;
import java.util.Map;

/**
 * Stands for the MVP library's (Moxy's) MvpPresenter. Its view state comes from the provider that
 * app.mvp.MvpRegistry maps its class to (else a ProxyViewState for its view interface), so
 * what a presenter tells its view is queued and replayed to views that attach later.
 * onFirstViewAttach runs once, on the first attach.
 */
public abstract class d_2<View extends f_2> {
    private final a_2<View> viewState;
    private boolean firstLaunch = true;

    @SuppressWarnings("unchecked")
    protected d_2() {
        a_2<View> registered = (a_2<View>) MvpRegistry.viewStateFor(getClass());
        viewState = registered != null ? registered : new ProxyViewState<>((Class<View>) viewInterface(getClass()));
    }

    public void attachView(View view) {
        viewState.attachView(view);
        if (firstLaunch) {
            firstLaunch = false;
            onFirstViewAttach();
        }
    }

    public void detachView(View view) {
        viewState.detachView(view);
    }

    public void destroyView(View view) {
        viewState.destroyView(view);
    }

    public View getViewState() {
        return viewState.asView();
    }

    protected void onFirstViewAttach() {
    }

    public void onDestroy() {
    }

    /** The class that this presenter's subclass gives for View. */
    private static Class<?> viewInterface(Class<?> presenterClass) {
        Map<TypeVariable<?>, Type> actual = new HashMap<>();
        for (Class<?> c = presenterClass; c != d_2.class; c = c.getSuperclass()) {
            Type superType = c.getGenericSuperclass();
            if (!(superType instanceof ParameterizedType)) continue;
            ParameterizedType parameterized = (ParameterizedType) superType;
            TypeVariable<?>[] variables = ((Class<?>) parameterized.getRawType()).getTypeParameters();
            for (int i = 0; i < variables.length; i++) {
                Type arg = parameterized.getActualTypeArguments()[i];
                actual.put(variables[i], actual.getOrDefault(arg, arg));
            }
        }
        Type view = actual.get(d_2.class.getTypeParameters()[0]);
        if (view instanceof ParameterizedType) view = ((ParameterizedType) view).getRawType();
        if (view instanceof Class) return (Class<?>) view;
        throw new IllegalStateException("No view interface for " + presenterClass);
    }
}
