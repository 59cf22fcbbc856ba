package i1;

import g1.f_2;
import j1.StateStrategy;

/**
 * Stands for the MVP library's (Moxy's) ViewCommand: one call of a view method, kept in a view
 * state's queue as its strategy says and replayed to views that attach later.
 */
public abstract class b_2<View extends f_2> {
    private final String tag;
    private final Class<? extends StateStrategy> strategyType;

    protected b_2(String tag, Class<? extends StateStrategy> strategyType) {
        this.tag = tag;
        this.strategyType = strategyType;
    }

    /** apply: makes the call on the given view. */
    public abstract void a(View view);

    public String getTag() {
        return tag;
    }

    public Class<? extends StateStrategy> getStrategyType() {
        return strategyType;
    }
}
