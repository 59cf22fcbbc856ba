package i1;

import g1.f_2;
import j1.StateStrategy;
import moxy.viewstate.strategy.StateStrategyType;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

/**
 * Stands for the view state that the MVP library's annotation processor writes for a presenter
 * whose view has no hand-kept one: each view method is a command under the strategy that the view's
 * moxy StateStrategyType names (on the method, else on its interface), else AddToEndStrategy,
 * the library's default.
 */
public class ProxyViewState<View extends f_2> extends a_2<View> {
    private final View view;

    @SuppressWarnings("unchecked")
    public ProxyViewState(Class<View> viewInterface) {
        view = (View) Proxy.newProxyInstance(viewInterface.getClassLoader(), new Class<?>[]{viewInterface}, (proxy, method, args) -> {
            if (method.getDeclaringClass() == Object.class) return method.invoke(this, args);
            b_2<View> command = new b_2<View>(tag(method), strategy(method)) {
                @Override
                public void a(View target) {
                    try {
                        method.invoke(target, args);
                    } catch (InvocationTargetException e) {
                        throw e.getCause() instanceof RuntimeException ? (RuntimeException) e.getCause() : new RuntimeException(e.getCause());
                    } catch (IllegalAccessException e) {
                        throw new IllegalStateException(e);
                    }
                }
            };
            j.b(command);
            if (k.isEmpty()) return null;
            for (View attached : k) command.a(attached);
            j.a(command);
            return null;
        });
    }

    @Override
    public View asView() {
        return view;
    }

    private static StateStrategyType annotation(Method method) {
        StateStrategyType type = method.getAnnotation(StateStrategyType.class);
        return type != null ? type : method.getDeclaringClass().getAnnotation(StateStrategyType.class);
    }

    private static String tag(Method method) {
        StateStrategyType type = annotation(method);
        return type != null && !type.tag().isEmpty() ? type.tag() : method.getName();
    }

    private static Class<? extends StateStrategy> strategy(Method method) {
        StateStrategyType type = annotation(method);
        // Any strategy the annotation names that is not listed here, such as SkipStrategy,
        // SingleStateStrategy or a custom class, falls to the default in this stub, whereas the
        // library's generated code uses the named strategy class itself.
        switch (type == null ? "" : type.value().getSimpleName()) {
            case "AddToEndSingleStrategy":
            case "AddToEndSingleTagStrategy":
                return j1.AddToEndSingleTagStrategy.class;
            case "OneExecutionStateStrategy":
                return j1.c_2.class;
            default:
                return j1.b_2.class;
        }
    }
}
