/*
 * Immutable description of a text icon: a color state list, the characters to draw and the text
 * size in pixels, read by TypefaceDrawable when it builds its paint and bounds.
 */
package com.evvalio.jialetv.widget;

import android.content.res.ColorStateList;
import android.support.annotation.ColorRes;
import android.support.annotation.NonNull;

public class TypefaceIcon {
    @ColorRes
    private final ColorStateList color;
    @NonNull
    private final CharSequence value;
    private final float size;

    public TypefaceIcon(@NonNull ColorStateList color, @NonNull CharSequence value, float size) {
        this.color = color;
        this.value = value;
        this.size = size;
    }

    public ColorStateList getColor() {
        return this.color;
    }

    @NonNull
    public CharSequence getValue() {
        return value;
    }

    public float getSize() {
        return size;
    }
}
