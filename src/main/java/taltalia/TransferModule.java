/*
 * Supplies a new TransferViewState from each call to a().
 */
package taltalia;

import g1.f_2;
import g1.j_2;
import i1.a_2;

public class TransferModule extends j_2 {

    @Override
    public a_2<? extends f_2> a() {
        return new TransferViewState();
    }
}
