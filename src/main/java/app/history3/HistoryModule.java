/*
 * Returns a new HistoryViewState instance from a() on every call.
 */
package app.history3;

import com.daltario.android.presentation.history.HistoryViewState;

public class HistoryModule extends g1.j_2 {

    @Override
    public i1.a_2<? extends g1.f_2> a() {
        return new HistoryViewState();
    }
}
