package app.ids;

/* The theme attributes MaterialCheckBox resolves its default style and colours from. */
public final class Attr {
    public static final int checkboxStyle = com.google.android.material.R.attr.checkboxStyle;
    public static final int colorActivated = com.google.android.material.R.attr.colorControlActivated;
    public static final int colorForeground = com.google.android.material.R.attr.colorOnSurface;
    public static final int colorBackground = com.google.android.material.R.attr.colorSurface;
}
