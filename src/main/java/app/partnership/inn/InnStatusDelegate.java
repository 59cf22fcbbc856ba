/*
 * Supplies a new InnStatusViewImpl each time a() is called.
 */
package app.partnership.inn;

public class InnStatusDelegate extends g1.j_2 {


    @Override
    public i1.a_2<? extends g1.f_2> a() {
        return new InnStatusViewImpl();
    }
}
