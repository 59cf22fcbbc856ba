/*
 * Holds four compile-time int constants, each one greater than the one before.
 */
package app.ids;

public final class ImageIds {
    public static final int firstIcon = 2130837536;
    public static final int secondIcon = 2130837537;
    public static final int thirdIcon = 2130837538;
    public static final int fourthIcon = 2130837539;
}
