package app.ids;

/* The styles the copied Material widgets fall back to. */
public final class Style {
    public static final int checkBoxDefault = com.google.android.material.R.style.Widget_MaterialComponents_CompoundButton_CheckBox;
}
