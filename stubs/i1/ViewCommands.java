package i1;

import g1.f_2;
import j1.StateStrategy;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Stands for the MVP library's (Moxy's) ViewCommands: the queue of a view state (its field j).
 * Each command's strategy decides what stays queued for views that attach later.
 */
public class ViewCommands<View extends f_2> {
    private static final Map<Class<? extends StateStrategy>, StateStrategy> STRATEGIES = new HashMap<>();

    private final List<b_2<View>> state = new ArrayList<>();

    /** beforeApply: runs before the attached views get the command. */
    public void b(b_2<View> command) {
        strategy(command).beforeApply(state, command);
    }

    /** afterApply: runs after the attached views got the command. */
    public void a(b_2<View> command) {
        strategy(command).afterApply(state, command);
    }

    List<b_2<View>> currentState() {
        return new ArrayList<>(state);
    }

    /** Replays the queue to a view, less the commands it already had before it was detached. */
    void reapply(View view, Set<b_2<View>> applied) {
        for (b_2<View> command : currentState()) {
            if (applied.contains(command)) continue;
            command.a(view);
            a(command);
        }
    }

    private static StateStrategy strategy(b_2<?> command) {
        synchronized (STRATEGIES) {
            return STRATEGIES.computeIfAbsent(command.getStrategyType(), type -> {
                try {
                    return type.getDeclaredConstructor().newInstance();
                } catch (ReflectiveOperationException e) {
                    throw new IllegalStateException("Cannot create strategy " + type, e);
                }
            });
        }
    }
}
