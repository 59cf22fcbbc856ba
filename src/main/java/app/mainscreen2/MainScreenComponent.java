/*
 * Returns a new MulticastMainScreenView on every call to a(), typed as the f_2-bound result.
 */
package app.mainscreen2;

import g1.f_2;
import g1.j_2;

import i1.a_2;

public class MainScreenComponent extends j_2 {

    @Override
    public a_2<? extends f_2> a() {
        return new MulticastMainScreenView();
    }
}
