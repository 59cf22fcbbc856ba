/*
 * A checkbox that can tint its button with colors derived from the theme. The constructor wraps
 * the context in a theme overlay, applies a button tint if the attributes give one, and reads the
 * flag for theme colors. The theme tint is applied either when the view attaches and no tint is
 * set yet, or whenever setUseMaterialThemeColors is called. The derived tint list is built on
 * first use and then cached.
 */
package app.ui.checkbox;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.core.widget.CompoundButtonCompat;

import app.ids.Attr;
import app.ids.Style;
import app.ids.StyleableIds;

import com.google.android.material.color.MaterialColors;
import com.google.android.material.resources.MaterialResources;
import com.google.android.material.theme.overlay.MaterialThemeOverlay;

public class MaterialCheckBox extends AppCompatCheckBox {
    private static final int defStyleRes = Style.checkBoxDefault;
    /**
     * Row order matters: each row pairs with the color at the same index built in
     * getMaterialThemeColorsTintList, covering the four enabled and checked combinations.
     */
    private static final int[][] checkedStates = {new int[]{android.R.attr.state_enabled, android.R.attr.state_checked}, new int[]{android.R.attr.state_enabled, -android.R.attr.state_checked}, new int[]{-android.R.attr.state_enabled, android.R.attr.state_checked}, new int[]{-android.R.attr.state_enabled, -android.R.attr.state_checked}};
    /**
     * Built once when first needed and never rebuilt, so later theme changes do not reach it.
     */
    private ColorStateList materialThemeTintList;
    private boolean useMaterialThemeColors;

    public MaterialCheckBox(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, Attr.checkboxStyle);
    }

    private ColorStateList getMaterialThemeColorsTintList() {
        if (this.materialThemeTintList == null) {
            int activatedColor = MaterialColors.getColor(this, Attr.colorActivated);
            int foregroundColor = MaterialColors.getColor(this, Attr.colorForeground);
            int backgroundColor = MaterialColors.getColor(this, Attr.colorBackground);
            int[][] states = checkedStates;
            int[] colors = new int[states.length];
            // Checked and enabled shows the activated color at full opacity over the background;
            // unchecked enabled layers the foreground at 54%, and both disabled states use the
            // foreground at 38%.
            colors[0] = MaterialColors.layer(backgroundColor, activatedColor, 1.0F);
            colors[1] = MaterialColors.layer(backgroundColor, foregroundColor, 0.54f);
            colors[2] = MaterialColors.layer(backgroundColor, foregroundColor, 0.38f);
            colors[3] = MaterialColors.layer(backgroundColor, foregroundColor, 0.38f);
            this.materialThemeTintList = new ColorStateList(states, colors);
        }
        return this.materialThemeTintList;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // A tint already set from the buttonTint attribute wins, since the theme tint is only
        // applied when no tint list is present.
        if (this.useMaterialThemeColors && CompoundButtonCompat.getButtonTintList(this) == null) {
            setUseMaterialThemeColors(true);
        }
    }

    public void setUseMaterialThemeColors(boolean use) {
        this.useMaterialThemeColors = use;
        if (use) {
            CompoundButtonCompat.setButtonTintList(this, getMaterialThemeColorsTintList());
        } else {
            // Passing null clears any tint, including one that came from the attributes.
            CompoundButtonCompat.setButtonTintList(this, null);
        }
    }

    public MaterialCheckBox(Context context, AttributeSet attributeSet, int defStyleAttr) {
        // The overlay must wrap the context before the super call, so getContext below returns the
        // themed context used for the attribute lookup.
        super(MaterialThemeOverlay.wrap(context, attributeSet, defStyleAttr, defStyleRes), attributeSet, defStyleAttr);
        Context themedContext = getContext();
        TypedArray attributes = com.google.android.material.internal.ThemeEnforcement.obtainStyledAttributes(themedContext, attributeSet, StyleableIds.checkBox, defStyleAttr, defStyleRes);
        int tintIndex = StyleableIds.checkBoxButtonTint;
        if (attributes.hasValue(tintIndex)) {
            CompoundButtonCompat.setButtonTintList(this, MaterialResources.getColorStateList(themedContext, attributes, tintIndex));
        }
        // Only stored here; the tint it asks for is applied later, in onAttachedToWindow.
        this.useMaterialThemeColors = attributes.getBoolean(StyleableIds.checkBoxUseMaterialThemeColors, false);
        attributes.recycle();
    }
}
