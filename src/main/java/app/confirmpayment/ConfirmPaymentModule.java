package app.confirmpayment;

import g1.f_2;
import g1.j_2;

import i1.a_2;

/**
 * Supplies the view state of the confirm payment view.
 */
public class ConfirmPaymentModule extends j_2
{
  @Override
  public a_2<? extends f_2> a() {
    // Returns a new dispatcher on each call rather than a shared instance.
    return new ConfirmPaymentViewDispatcher();
  }
}
