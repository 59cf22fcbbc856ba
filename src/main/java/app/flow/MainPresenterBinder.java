/*
 * Gives a MainActivityTEST its FlowPresenter. a() returns a one-entry list holding
 * MainPresenterBinding; that binding creates the presenter in e and assigns it to the activity's
 * presenter field in a.
 */
package app.flow;

import com.daltario.android.presentation.main_test.MainActivityTEST;

import g1.d_2;
import g1.g_2;

import h1.a_2;
import h1.b_2;

import java.util.ArrayList;
import java.util.List;

public class MainPresenterBinder extends g_2<MainActivityTEST> {

    @Override
    public List<a_2<MainActivityTEST>> a() {
        List<a_2<MainActivityTEST>> providers = new ArrayList<>(1);
        providers.add(new MainPresenterBinding());
        return providers;
    }

    public class MainPresenterBinding extends a_2<MainActivityTEST> {
        public MainPresenterBinding() {
            super("presenter", b_2.LOCAL, null, FlowPresenter.class);
        }

        @Override
        public void a(MainActivityTEST loginFragment, d_2 presenter) {
            // A presenter of any other type makes this cast throw ClassCastException.
            loginFragment.presenter = (FlowPresenter) presenter;
        }

        @Override
        public d_2<?> e(MainActivityTEST fragment) {
            // Builds a new FlowPresenter per call without reading the activity.
            return new FlowPresenter();
        }
    }
}
