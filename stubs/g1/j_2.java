package g1;

/**
 * Stands for the MVP library's (Moxy's) ViewStateProvider: a hand-kept class that makes a new view
 * state for one presenter class. app.mvp.MvpRegistry maps the presenter class to it.
 */
public abstract class j_2 {
    /** getViewState: a new view state on each call. */
    public abstract i1.a_2<? extends f_2> a();
}
