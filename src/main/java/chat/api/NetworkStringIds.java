/*
 * Holds two ints set in a static block, so they are not compile-time constants.
 */
package chat.api;

public final class NetworkStringIds {
    public static final int firstStringId;
    public static final int secondStringId;

    static  {
        firstStringId = 2131951927;
        secondStringId = 2131951934;
    }
}
