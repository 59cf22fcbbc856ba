/*
 * Each call to a() builds and returns a new HistoryViewStateProxy.
 */
package app.partner.payments;

import g1.j_2;

import i1.a_2;

public class HistoryViewStateProvider extends j_2 {
    @Override
    public a_2<? extends g1.f_2> a() {
        return new HistoryViewStateProxy();
    }
}
