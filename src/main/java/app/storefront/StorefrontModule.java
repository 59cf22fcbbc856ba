/*
 * Returns a new StorefrontViewBroadcaster from its one override, a().
 */
package app.storefront;


public class StorefrontModule
    extends g1.j_2 {

  public StorefrontModule() {
  }

  @Override
  public i1.a_2<? extends g1.f_2> a() {
    return new StorefrontViewBroadcaster();
  }
}
