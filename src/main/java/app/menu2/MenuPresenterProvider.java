package app.menu2;

import g1.f_2;
import g1.j_2;
import i1.a_2;

/**
 * Creates the view state that relays commands to the menu views.
 */
public class MenuPresenterProvider extends j_2 {

    /**
     * Returns a new broadcaster on every call, so no instance is shared between callers.
     */
    @Override
    public a_2<? extends f_2> a() {
        return new MenuViewBroadcaster();
    }

}
