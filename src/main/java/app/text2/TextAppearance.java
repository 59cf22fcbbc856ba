/*
 * Reads a text-appearance style resource once into fields, then applies those fields to a
 * TextPaint: size, color, shadow, letter spacing and typeface. The typeface is resolved lazily and
 * cached, and fontResolved marks when loading is finished so that later calls reuse the result.
 * Font loading takes a blocking path when the font is ready synchronously and an asynchronous one
 * otherwise. In the asynchronous case a fallback typeface, built from the family name or the
 * typeface index, goes on the paint first and is replaced when the real font arrives. Both
 * applyFont paths end in applyTypefaceToPaint.
 */
package app.text2;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Build;
import android.text.TextPaint;
import android.util.Log;

import androidx.core.content.res.ResourcesCompat;

import com.google.android.material.R;
import com.google.android.material.resources.MaterialResources;
import com.google.android.material.resources.TextAppearanceConfig;
import com.google.android.material.resources.TextAppearanceFontCallback;

@SuppressWarnings("unused")
public class TextAppearance {
    public final float shadowDx;
    public final float shadowDy;
    public final float shadowRadius;

    /**
     * Font resource id, or 0 when the family attribute is not a resource; fetchFont treats 0 as
     * nothing to load.
     */
    private final int fontId;

    public final int typefaceIndex;

    public final int textStyle;

    /**
     * True only when the style set letterSpacing explicitly, so an explicit 0 still overrides the
     * paint's spacing while an absent value leaves it alone.
     */
    public final boolean hasLetterSpacing;
    public final float letterSpacing;

    public final String fontFamily;

    private ColorStateList textColor;
    /**
     * Read from android:shadowColor and used only as the shadow color in applyTextAppearance.
     */
    public final ColorStateList linkColor;

    private float textSize;

    /**
     * Cached result, null until ensureTypeface, getFontBlocking or an asynchronous fetch fills it.
     */
    private Typeface typeface;
    /**
     * Once true, getFontBlocking returns the cache and fetchFont reports it at once instead of
     * loading again; nothing sets it back to false.
     */
    private boolean fontResolved = false;

    public TextAppearance(Context context, int resId) {
        TypedArray a = context.obtainStyledAttributes(resId, R.styleable.TextAppearance);
        setTextSize(a.getDimension(R.styleable.TextAppearance_android_textSize, 0f));
        setTextColor(MaterialResources.getColorStateList(context, a, R.styleable.TextAppearance_android_textColor));

        MaterialResources.getColorStateList(context, a, R.styleable.TextAppearance_android_textColorHint);
        MaterialResources.getColorStateList(context, a, R.styleable.TextAppearance_android_textColorLink);

        textStyle = a.getInt(R.styleable.TextAppearance_android_textStyle, Typeface.NORMAL);
        // 1 selects the sans-serif family in ensureTypeface()
        typefaceIndex = a.getInt(R.styleable.TextAppearance_android_typeface, 1);

        // The single index from ColorResources.getFirstDefinedIndex feeds both fontId and
        // fontFamily, so the id and the name always come from the same attribute.
        final int fontFamilyIndex =
                ColorResources.getFirstDefinedIndex(a, R.styleable.TextAppearance_fontFamily, R.styleable.TextAppearance_android_fontFamily);
        // getResourceId yields 0 when the value is a plain family name rather than a font
        // resource.
        fontId = a.getResourceId(fontFamilyIndex, 0);
        fontFamily = a.getString(fontFamilyIndex);
        a.getBoolean(R.styleable.TextAppearance_textAllCaps, false);
        linkColor = MaterialResources.getColorStateList(context, a, R.styleable.TextAppearance_android_shadowColor);
        this.shadowDx = a.getFloat(R.styleable.TextAppearance_android_shadowDx, 0f);
        this.shadowDy = a.getFloat(R.styleable.TextAppearance_android_shadowDy, 0f);
        this.shadowRadius = a.getFloat(R.styleable.TextAppearance_android_shadowRadius, 0f);

        a.recycle();

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            a = context.obtainStyledAttributes(resId, R.styleable.MaterialTextAppearance);
            int letterIndex = R.styleable.MaterialTextAppearance_android_letterSpacing;
            hasLetterSpacing = a.hasValue(letterIndex);
            letterSpacing = a.getFloat(letterIndex, 0f);
            a.recycle();
        } else {
            hasLetterSpacing = false;
            letterSpacing = 0f;
        }
    }

    /**
     * A named family takes precedence over typefaceIndex, and textStyle is applied in both
     * branches. Example: with fontFamily null, typefaceIndex 3 and textStyle BOLD, the result is
     * Typeface.create(MONOSPACE, BOLD).
     */
    private void ensureTypeface() {
        if (typeface == null && fontFamily != null) {
            typeface = Typeface.create(fontFamily, textStyle);
        }
        if (typeface != null) {
            return;
        }
        // Fall back to a system family chosen by the typeface index
        switch (typefaceIndex) {
            case 1:
                typeface = Typeface.SANS_SERIF;
                break;

            case 2:
                typeface = Typeface.SERIF;
                break;

            case 3:
                typeface = Typeface.MONOSPACE;
                break;

            default:
                typeface = Typeface.DEFAULT;
                break;
        }
        typeface = Typeface.create(typeface, textStyle);
    }

    private boolean isSyncFontLoadable(Context context) {
        // Config-forced synchronous loading makes this true even when fontId is 0 or nothing is
        // cached.
        if (TextAppearanceConfig.shouldLoadFontSynchronously()) {
            return true;
        }
        final boolean loadFont;
        Typeface syncFont = null;
        if (fontId != 0) {
            syncFont = ResourcesCompat.getCachedFont(context, fontId);
        }
        // Outside edit mode this is true only when fontId is non-zero and getCachedFont returns a Typeface
        // for it.
        loadFont = syncFont != null;
        return loadFont;
    }

    /**
     * Returns at least the fallback typeface; it never reads fontId and never sets fontResolved.
     */
    public Typeface getFont() {
        ensureTypeface();
        return typeface;
    }

    /**
     * Loads fontId on the calling thread once, then caches the outcome, loaded or fallback, by
     * setting fontResolved.
     */
    public Typeface getFontBlocking(Context context) {
        if (fontResolved) {
            return typeface;
        }

        if (!context.isRestricted()) {
            try {
                Typeface font = ResourcesCompat.getFont(context, fontId);
                // Assigned even when null, which clears any earlier fallback so that
                // ensureTypeface below rebuilds it.
                typeface = font;
                if (font != null) {
                    Typeface tempTypeface = font;
                    tempTypeface = Typeface.create(tempTypeface, textStyle);
                    typeface = tempTypeface;
                }
            } catch (UnsupportedOperationException | Resources.NotFoundException e) {
                // The fallback typeface is set up below.
            } catch (Exception e) {
                Log.d("TextAppearance", "Error loading font " + fontFamily, e);
            }
        }
        // Fills in the fallback when the context was restricted or the load threw or returned
        // null; a loaded font is left as is.
        ensureTypeface();
        fontResolved = true;
        return typeface;
    }

    /**
     * The wrapped callback applies the retrieved typeface to the paint before telling the caller;
     * on failure the fallback from getFont stays on the paint.
     */
    public void applyFontAsync(Context context, TextPaint textPaint, TextAppearanceFontCallback callback) {
        applyTypefaceToPaint(textPaint, getFont());
        fetchFont(
                context,
                new TextAppearanceFontCallback() {
                    @Override
                    public void onFontRetrieved(Typeface typeface, boolean fontWasLoadedSynchronously) {
                        applyTypefaceToPaint(textPaint, typeface);
                        callback.onFontRetrieved(typeface, fontWasLoadedSynchronously);
                    }

                    @Override
                    public void onFontRetrievalFailed(int reason) {
                        callback.onFontRetrievalFailed(reason);
                    }
                });
    }

    public void fetchFont(Context context, TextAppearanceFontCallback callback) {
        if (isSyncFontLoadable(context)) {
            getFontBlocking(context);
        } else {
            ensureTypeface();
        }
        // With no font resource there is nothing to fetch, so the fallback counts as final.
        if (fontId == 0) {
            fontResolved = true;
        }
        // Reached after the blocking path, after fontId 0, or after an earlier call; the callback
        // then runs before fetchFont returns, with true.
        if (fontResolved) {
            callback.onFontRetrieved(typeface, true /* fontWasLoadedSynchronously */);
            return;
        }

        try {
            ResourcesCompat.getFont(
                    context,
                    fontId,
                    new ResourcesCompat.FontCallback() {
                        @Override
                        public void onFontRetrievalFailed(int reason) {
                            // Marked resolved even on failure, so later fetches report the
                            // fallback instead of retrying.
                            fontResolved = true;
                            callback.onFontRetrievalFailed(reason);
                        }

                        @Override
                        public void onFontRetrieved(Typeface font) {
                            typeface = Typeface.create(font, textStyle);
                            fontResolved = true;
                            callback.onFontRetrieved(typeface, false /* fontWasLoadedSynchronously */);
                        }
                    },
                    null
            );
        } catch (Resources.NotFoundException e) {
            // Both catch blocks mark the font resolved and report failure with the fixed reason
            // codes 1 and -3 instead of rethrowing.
            fontResolved = true;
            callback.onFontRetrievalFailed(1);
        } catch (Exception e) {
            Log.d("TextAppearance", "Error loading font " + fontFamily, e);
            fontResolved = true;
            callback.onFontRetrievalFailed(-3);
        }
    }

    public ColorStateList getTextColor() {
        return textColor;
    }

    public float getTextSize() {
        return textSize;
    }

    /**
     * Takes effect on the next applyTextAppearance, where a null list makes the text black.
     */
    public void setTextColor(ColorStateList textColor) {
        this.textColor = textColor;
    }

    /**
     * Read by applyTypefaceToPaint, so a new size reaches the paint at the next font application.
     */
    public void setTextSize(float textSize) {
        this.textSize = textSize;
    }

    /**
     * Applies the font first, then color and shadow resolved for the paint's drawableState, each
     * falling back to its list's default color; with no list the text is black and the shadow
     * transparent.
     */
    public void applyTextAppearance(
            Context context, TextPaint textPaint, TextAppearanceFontCallback fontLoaderCallback) {
        applyFont(context, textPaint, fontLoaderCallback);
        ColorStateList textColor = this.textColor;
        textPaint.setColor(
                textColor != null
                        ? textColor.getColorForState(textPaint.drawableState, textColor.getDefaultColor())
                        : Color.BLACK);
        float shadowRadius = this.shadowRadius;
        float shadowDx = this.shadowDx;
        float shadowDy = this.shadowDy;
        ColorStateList shadowColor = this.linkColor;
        textPaint.setShadowLayer(
                shadowRadius,
                shadowDx,
                shadowDy,
                shadowColor != null
                        ? shadowColor.getColorForState(textPaint.drawableState, shadowColor.getDefaultColor())
                        : Color.TRANSPARENT);
    }

    /**
     * Takes the blocking path only when isSyncFontLoadable holds; the callback is used only by the
     * asynchronous path.
     */
    public void applyFont(
            Context context, TextPaint textPaint, TextAppearanceFontCallback fontLoaderCallback) {
        if (isSyncFontLoadable(context)) {
            applyTypefaceToPaint(textPaint, getFontBlocking(context));
        } else {
            applyFontAsync(context, textPaint, fontLoaderCallback);
        }
    }

    /**
     * typeface must be non-null, because its style is read.
     */
    public void applyTypefaceToPaint(TextPaint tp, Typeface typeface) {
        tp.setTypeface(typeface);
        // Emulate the style bits the typeface itself does not provide
        int newStyle = textStyle & ~typeface.getStyle();
        // Example: textStyle BOLD_ITALIC (3) on a BOLD typeface (1) gives 3 & ~1 = 2, so only
        // italic is faked, with a -0.25 skew.
        tp.setFakeBoldText((newStyle & Typeface.BOLD) != 0);
        tp.setTextSkewX((newStyle & Typeface.ITALIC) != 0 ? -0.25f : 0f);
        // The size is rewritten on every typeface application, including the reapplication after
        // an asynchronous load.
        tp.setTextSize(textSize);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && hasLetterSpacing) {
            tp.setLetterSpacing(letterSpacing);
        }
    }
}
