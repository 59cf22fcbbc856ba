/*
 * Holds three ints assigned in a static block, so they are not inlined as compile-time constants.
 */
package chat.api;

public final class ChatStringIds {
    public static final int firstStringId;
    public static final int secondStringId;
    public static final int thirdStringId;

    static  {
        firstStringId = 2131886302;
        secondStringId = 2131886303;
        thirdStringId = 2131886304;
    }
}
