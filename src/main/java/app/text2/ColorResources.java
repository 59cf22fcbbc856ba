package app.text2;

import android.content.res.TypedArray;

/** Picks between two styleable indices of a TypedArray, as TextAppearance reads them. */
final class ColorResources {
    private ColorResources() {
    }

    /** Returns {@code a} when the array holds a value there, else {@code b}. */
    static int getFirstDefinedIndex(TypedArray attributes, int a, int b) {
        return attributes.hasValue(a) ? a : b;
    }
}
