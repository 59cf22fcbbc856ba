package j1;

import g1.f_2;
import i1.b_2;

import java.util.List;

/**
 * Stands for the MVP library's (Moxy's) AddToEndSingleTagStrategy: a command replaces the queued
 * one with its tag. The view states that g1.d_2 builds for views without a hand-kept one use it
 * where the view asks for it, and for AddToEndSingleStrategy, as their commands share one class.
 */
public class AddToEndSingleTagStrategy implements StateStrategy {
    @Override
    public <View extends f_2> void beforeApply(List<b_2<View>> currentState, b_2<View> incomingCommand) {
        currentState.removeIf(command -> command.getTag().equals(incomingCommand.getTag()));
        currentState.add(incomingCommand);
    }

    @Override
    public <View extends f_2> void afterApply(List<b_2<View>> currentState, b_2<View> incomingCommand) {
    }
}
