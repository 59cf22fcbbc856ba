package app.account.menu;

import g1.f_2;
import g1.j_2;

import i1.a_2;

/**
 * <p>Класс-провайдер состояния для View - {@link AccountLimitsView}</p>
 *
 */
public class LimitsViewStateProvider extends j_2 {
  @Override
  public a_2<? extends f_2> a() {
    // Each call returns a new LimitsViewState, so callers never share one.
    return new LimitsViewState();
  }
}
