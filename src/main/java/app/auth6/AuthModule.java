/*
 * Returns a new AuthViewBroadcaster from its one override, a().
 */
package app.auth6;


public class AuthModule
    extends g1.j_2 {

  public AuthModule() {
  }

  @Override
  public i1.a_2<? extends g1.f_2> a() {
    return new AuthViewBroadcaster();
  }
}
