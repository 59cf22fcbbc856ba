/*
 * Returns a new ViewCommandProxy from a() every time it is called.
 */
package app.dralenor;



public class ViewProxyFactory extends g1.j_2 {

    @Override
    public i1.a_2<? extends g1.f_2> a() {
        return new ViewCommandProxy();
    }
}
