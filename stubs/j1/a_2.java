package j1;

import g1.f_2;
import i1.b_2;

import java.util.List;

/**
 * Stands for the MVP library's (Moxy's) AddToEndSingleStrategy: a command replaces the queued one
 * of its own class, so a re-attached view gets only the latest of each.
 */
public class a_2 implements StateStrategy {
    @Override
    public <View extends f_2> void beforeApply(List<b_2<View>> currentState, b_2<View> incomingCommand) {
        currentState.removeIf(command -> command.getClass() == incomingCommand.getClass());
        currentState.add(incomingCommand);
    }

    @Override
    public <View extends f_2> void afterApply(List<b_2<View>> currentState, b_2<View> incomingCommand) {
    }
}
