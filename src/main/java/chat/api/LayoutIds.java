/*
 * One int set in a static block, so it is read at run time.
 */
package chat.api;

public final class LayoutIds {
    public static final int layoutId;

    static  {
        layoutId = 2131558631;
    }
}
