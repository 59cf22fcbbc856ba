/*
 * Builds a fresh InnViewBroadcaster on each call to a(), returned as a_2.
 */
package app.inn;

import g1.f_2;
import g1.j_2;

import i1.a_2;

/**
 * Создаем {@link InnViewBroadcaster}
 */
public class InnModuleFactory extends j_2 {

    @Override
    public a_2<? extends f_2> a() {
        return new InnViewBroadcaster();
    }

}
