/*
 * Holds five attribute id arrays, each assigned once in the static initializer when the class is
 * first loaded.
 */
package app.config;

// Attribute id arrays used for styleable lookups.
public final class ThemeAttrGroups {
    public static final int[] styleAttrs;
    public static final int[] buttonAttrs;
    public static final int[] chipAttrs;
    public static final int[] cardAttrs;
    public static final int[] dialogAttrs;

    static {
        // Styleable lookups read results by position in the array, so the order of ids as written
        // here matters.
        styleAttrs = new int[]{2130969016, 2130969017, 2130969018};
        buttonAttrs = new int[]{2130968907, 2130969257};
        chipAttrs = new int[]{2130968901};
        cardAttrs = new int[]{2130969441};
        dialogAttrs = new int[]{2130969487};
    }
}
