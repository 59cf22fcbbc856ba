/*
 * Holds two int resource ids as compile-time static constants.
 */
package app.res;

final public class FontResourceIds {
    public static final int firstResId = 2131231505;
    public static final int secondResId = 2131231506;
}
