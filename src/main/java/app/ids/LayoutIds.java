/*
 * Holds three compile-time int constants, inlined into the classes that read them, so a changed
 * value needs those classes recompiled.
 */
package app.ids;

public final class LayoutIds {
    public static final int firstLayout = 2131427330;
    public static final int secondLayout = 2131427353;
    public static final int thirdLayout = 2131427365;
}
