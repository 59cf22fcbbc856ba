/*
 * Returns a new ChatViewDispatcher from a() on every call, never reusing one.
 */
package chat.view;

import g1.j_2;

import i1.a_2;

public class ChatNavigator extends j_2 {
    @Override
    public a_2<? extends g1.f_2> a() {
        return new ChatViewDispatcher();
    }
}
