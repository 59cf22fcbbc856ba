package g1;

import java.util.List;

/**
 * Stands for the MVP library's (Moxy's) PresenterBinder: a hand-kept class that lists the presenter
 * fields of one view class. app.mvp.MvpRegistry maps the view class to it.
 */
public abstract class g_2<PresentersContainer> {
    /** getPresenterFields. */
    public abstract List<h1.a_2<PresentersContainer>> a();
}
