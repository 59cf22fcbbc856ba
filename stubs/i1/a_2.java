package i1;

import g1.f_2;

import java.util.Collections;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;

/**
 * Stands for the MVP library's (Moxy's) MvpViewState. A hand-kept subclass implements the view: each
 * view method passes its command to j.b, calls the views in k, then passes it to j.a. A view that
 * attaches gets the queued commands, less those it had already received before it was detached.
 */
public abstract class a_2<View extends f_2> {
    /** The command queue (mViewCommands). */
    protected ViewCommands<View> j = new ViewCommands<>();
    /** The attached views (mViews). */
    protected Set<View> k = Collections.newSetFromMap(new WeakHashMap<>());
    /** What each detached view had received, until it attaches again or is destroyed. */
    private final Map<View, Set<b_2<View>>> viewStates = new WeakHashMap<>();

    public void attachView(View view) {
        if (!k.add(view)) return;
        Set<b_2<View>> applied = viewStates.remove(view);
        j.reapply(view, applied == null ? Collections.emptySet() : applied);
    }

    public void detachView(View view) {
        if (k.remove(view)) viewStates.put(view, new HashSet<>(j.currentState()));
    }

    /** The view's own widgets are gone: it gets the whole queue when it attaches again. */
    public void destroyView(View view) {
        viewStates.remove(view);
    }

    /*
     * ActionView's one-shot commands that no hand-kept view state forwards (showTitle, showMessageRes,
     * showDialog, showRange, and AuthActionListener's onActionClick): written once here, they reach
     * the views attached now, by name.
     */
    public void showTitle(int titleRes) {
        forward("showTitle", titleRes);
    }

    public void showMessageRes(int messageRes) {
        forward("showMessageRes", messageRes);
    }

    public void showDialog(int titleRes, int messageRes) {
        forward("showDialog", titleRes, messageRes);
    }

    public void showRange(int fromMonthYear, int toMonthYear) {
        forward("showRange", fromMonthYear, toMonthYear);
    }

    public void onActionClick() {
        forward("onActionClick");
    }

    private void forward(String name, Object... args) {
        Class<?>[] types = new Class<?>[args.length];
        java.util.Arrays.fill(types, int.class);
        for (View view : new java.util.ArrayList<>(k)) {
            try {
                view.getClass().getMethod(name, types).invoke(view, args);
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(view.getClass().getName() + " cannot take " + name, e);
            }
        }
    }

    /** What the presenter calls: the view state itself, which implements the view. */
    public View asView() {
        @SuppressWarnings("unchecked") View view = (View) this;
        return view;
    }
}
