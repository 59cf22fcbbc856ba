/*
 * Supplies a new OperationViewDispatcher from every call to a().
 */
package app.operation;

import g1.f_2;
import g1.j_2;
import i1.a_2;

public class OperationModule extends j_2 {

    @Override
    public a_2<? extends f_2> a() {

        return new OperationViewDispatcher();
    }
}
