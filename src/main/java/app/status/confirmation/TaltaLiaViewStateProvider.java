package app.status.confirmation;

import g1.j_2;

import i1.a_2;

/**
 * Every call to a() builds a new TaltaLiaViewStateProxy.
 */
public class TaltaLiaViewStateProvider extends j_2 {
    @Override
    public a_2<? extends g1.f_2> a() {
        return new TaltaLiaViewStateProxy();
    }
}
