/*
 * Each call to a returns a fresh SetupViewState, never a shared one.
 */
package app.limits;

import g1.f_2;
import g1.j_2;
import i1.a_2;

public class SetupPresenterProvider extends j_2 {

    @Override
    public a_2<? extends f_2> a() {
        return new SetupViewState();
    }
}
