/*
 * Supplies one binding that injects a StorefrontPresenter into a StorefrontCreateFragment's
 * presenter field, with the fragment's createPresenter as the factory.
 */
package app.payment.screen;

import g1.d_2;
import g1.g_2;

import h1.a_2;
import h1.b_2;

import java.util.ArrayList;
import java.util.List;

public class PresenterBindings extends g_2<StorefrontCreateFragment> {

    @Override
    public List<a_2<StorefrontCreateFragment>> a() {
        // Capacity 1 matches the single binding added.
        List<a_2<StorefrontCreateFragment>> b = new ArrayList<>(1);
        b.add(new PresenterBinding());
        return b;
    }

    public class PresenterBinding extends a_2<StorefrontCreateFragment> {

        public PresenterBinding() {
            // Registers under the tag presenter with b_2.LOCAL, a null third argument, and
            // StorefrontPresenter as the type.
            super("presenter", b_2.LOCAL, null, StorefrontPresenter.class);
        }

        @Override
        public void a(StorefrontCreateFragment view, d_2 presenter) {
            view.presenter = (StorefrontPresenter) presenter;
        }

        @Override
        public d_2<?> e(StorefrontCreateFragment view) {
            return view.createPresenter();
        }
    }
}
