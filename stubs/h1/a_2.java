package h1;

import g1.d_2;

/**
 * Stands for the MVP library's (Moxy's) PresenterField: one presenter field of a view, which a
 * hand-kept binder fills. g1.MvpDelegate creates the presenter through e() once per view and
 * binds it through a().
 */
public abstract class a_2<PresentersContainer> {
    private final String tag;

    /**
     * Every caller passes LOCAL and no presenter id: the presenter is kept under the view's tag and
     * this field's tag alone.
     */
    public a_2(String tag, b_2 presenterType, String presenterId, Class<? extends d_2> presenterClass) {
        this.tag = tag;
    }

    /** bind: puts the presenter into the view's field. */
    public abstract void a(PresentersContainer target, d_2 presenter);

    /** providePresenter: makes a new presenter for the view. */
    public abstract d_2<?> e(PresentersContainer delegated);

    public String getTag() {
        return tag;
    }
}
