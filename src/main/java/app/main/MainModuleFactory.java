package app.main;

import g1.f_2;
import g1.j_2;

import i1.a_2;

/**
 * Создаем {@link MainViewBroadcaster}
 */
public class MainModuleFactory extends j_2 {

    @Override
    public a_2<? extends f_2> a() {
        // Builds a fresh MainViewBroadcaster on each call to a(), returned as a_2.
        return new MainViewBroadcaster();
    }

}
