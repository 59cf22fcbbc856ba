/*
 * Binds a presenter into EditCardFragment: a lists one PresenterField, whose a casts the given
 * presenter to EditCardPresenter before storing it, throwing ClassCastException otherwise, and
 * whose e asks the fragment's createPresenter.
 */
package app.editcard2;

import g1.d_2;
import g1.g_2;
import h1.a_2;
import h1.b_2;

import java.util.ArrayList;
import java.util.List;

public class CardPresenterBinder extends g_2<EditCardFragment> {

    public class PresenterField extends a_2<EditCardFragment> {

        public PresenterField() {
            super("presenter", b_2.LOCAL, null, EditCardPresenter.class);
        }

        @Override
        public void a(EditCardFragment object, d_2 presenter) {
            object.presenter = (EditCardPresenter) presenter;
        }

        @Override
        public d_2<?> e(EditCardFragment object) {
            return object.createPresenter();
        }
    }

    @Override
    public List<a_2<EditCardFragment>> a() {
        // Capacity 1 matches the single field added.
        List<a_2<EditCardFragment>> ret = new ArrayList<>(1);
        ret.add(new PresenterField());
        return ret;
    }
}
