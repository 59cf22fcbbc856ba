package j1;

import g1.f_2;

import java.util.List;

/**
 * Stands for the MVP library's (Moxy's) AddToEndStrategy: every command stays queued, so a
 * re-attached view gets them all in order.
 */
public class b_2 implements StateStrategy {
    @Override
    public <View extends f_2> void beforeApply(List<i1.b_2<View>> currentState, i1.b_2<View> incomingCommand) {
        currentState.add(incomingCommand);
    }

    @Override
    public <View extends f_2> void afterApply(List<i1.b_2<View>> currentState, i1.b_2<View> incomingCommand) {
    }
}
