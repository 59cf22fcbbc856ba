/*
 * Supplies one binding that creates a ClientInfoPresenter for a MainEntranceFragment and stores it
 * in the fragment's presenter field.
 */
package app.client.ui;

import com.daltario.android.presentation.entrance.main.MainEntranceFragment;



import java.util.ArrayList;
import java.util.List;

public class MainEntranceBinder extends g1.g_2<MainEntranceFragment> {

    @Override
    public List<h1.a_2<MainEntranceFragment>> a() {
        List<h1.a_2<MainEntranceFragment>> list = new ArrayList<>(1);
        list.add(new PresenterBinding());
        return list;
    }

    public class PresenterBinding extends h1.a_2<MainEntranceFragment> {
        public PresenterBinding() {
            super("presenter", h1.b_2.LOCAL, null, ClientInfoPresenter.class);
        }

        @Override
        public void a(MainEntranceFragment target, g1.d_2 presenter) {
            // The cast throws ClassCastException if the object passed in is not a
            // ClientInfoPresenter.
            target.presenter = (ClientInfoPresenter) presenter;
        }

        @Override
        public g1.d_2<?> e(MainEntranceFragment delegateView) {
            // delegateView is not used, and each call returns a new ClientInfoPresenter.
            return new ClientInfoPresenter();
        }
    }
}
