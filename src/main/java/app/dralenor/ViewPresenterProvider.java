/*
 * Binds IxmeNiaErrorFragment to its presenter: a() lists one PresenterSpec, whose e() constructs
 * the presenter and whose a() stores it in the fragment.
 */
package app.dralenor;



import java.util.ArrayList;
import java.util.List;

/**
 * Supplies the single presenter binding for IxmeNiaErrorFragment.
 */
public class ViewPresenterProvider extends g1.g_2<IxmeNiaErrorFragment> {

    @Override
    public List<h1.a_2<IxmeNiaErrorFragment>> a() {
        List<h1.a_2<IxmeNiaErrorFragment>> presenterSpecs = new ArrayList<>(1);
        presenterSpecs.add(new PresenterSpec());
        return presenterSpecs;
    }

    public class PresenterSpec extends h1.a_2<IxmeNiaErrorFragment> {

        public PresenterSpec() {
            // Registers the binding under the tag "presenter" with h1.b_2.LOCAL and
            // IxmeNiaErrorPresenter as the presenter class.
            super("presenter", h1.b_2.LOCAL, null, IxmeNiaErrorPresenter.class);
        }

        /**
         * The cast throws unless the presenter is an IxmeNiaErrorPresenter.
         */
        @Override
        public void a(IxmeNiaErrorFragment delegateView,
                                  g1.d_2 presenter) {
            delegateView.presenter = (IxmeNiaErrorPresenter) presenter;
        }

        @Override
        public g1.d_2<?> e(IxmeNiaErrorFragment delegateView) {
            // Ignores delegateView and constructs a new IxmeNiaErrorPresenter on every call.
            return new IxmeNiaErrorPresenter();
        }
    }
}
