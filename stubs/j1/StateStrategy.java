package j1;

import g1.f_2;
import i1.b_2;

import java.util.List;

/**
 * Stands for the MVP library's (Moxy's) StateStrategy: how a view state's command queue changes
 * before a command reaches the attached views and after it has.
 */
public interface StateStrategy {
    <View extends f_2> void beforeApply(List<b_2<View>> currentState, b_2<View> incomingCommand);

    <View extends f_2> void afterApply(List<b_2<View>> currentState, b_2<View> incomingCommand);
}
