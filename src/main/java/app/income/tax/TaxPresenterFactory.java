package app.income.tax;

import i1.a_2;

// Supplies the view state for the income tax view.
public class TaxPresenterFactory extends g1.j_2 {
    @Override
    public a_2<? extends g1.f_2> a() {
        // Builds a new broadcaster on every call; nothing is cached here.
        return new TaxViewBroadcaster();
    }
}
