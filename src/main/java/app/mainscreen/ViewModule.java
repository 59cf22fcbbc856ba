/*
 * Hands back a new MainViewProxy from each a() call, typed as its i1.a_2 base.
 */
package app.mainscreen;

import i1.a_2;

public class ViewModule
  extends g1.j_2
{
  @Override
  public a_2<? extends g1.f_2> a()
  {
    return new MainViewProxy();
  }
}
