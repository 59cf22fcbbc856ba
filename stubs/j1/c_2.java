package j1;

import g1.f_2;
import i1.b_2;

import java.util.List;

/**
 * Stands for the MVP library's (Moxy's) OneExecutionStateStrategy: a command waits in the queue
 * only until a view has received it once (toasts, navigation).
 */
public class c_2 implements StateStrategy {
    @Override
    public <View extends f_2> void beforeApply(List<b_2<View>> currentState, b_2<View> incomingCommand) {
        currentState.add(incomingCommand);
    }

    @Override
    public <View extends f_2> void afterApply(List<b_2<View>> currentState, b_2<View> incomingCommand) {
        currentState.remove(incomingCommand);
    }
}
