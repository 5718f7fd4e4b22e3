/*
 * Draws the text of a TypefaceIcon as a drawable whose size is the measured text bounds. The
 * constructor copies the icon's default color, builds the paint, and then measures, so the bounds
 * depend on the paint's size and typeface. Later state changes look up the color for the new state
 * and repaint only when that color differs.
 */
package com.evvalio.jialetv.widget;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.TextPaint;

public class TypefaceDrawable extends Drawable {
    /**
     * Public and mutable: a change affects only drawables constructed afterwards, because the
     * typeface is read when the paint is built.
     */
    public static Typeface DEFAULT_TYPEFACE = Typeface.MONOSPACE;

    private final TypefaceIcon icon;
    private int color;
    private TextPaint mTextPaint;
    /**
     * Tight bounds of the text relative to its baseline; top is negative above the baseline.
     */
    private Rect rect = new Rect();

    public TypefaceDrawable(final TypefaceIcon icon) {
        super();
        this.icon = icon;
        this.color = icon.getColor().getDefaultColor();
        initTextPaint();
        initBounds();
    }

    private void initBounds() {
        mTextPaint.getTextBounds(String.valueOf(icon.getValue()), 0, icon.getValue().length(), rect);
        setBounds(0, 0, rect.width(), rect.height());
    }

    private void initTextPaint() {
        mTextPaint = new TextPaint();
        mTextPaint.setColor(color);
        mTextPaint.setTextSize(icon.getSize());
        mTextPaint.setTypeface(DEFAULT_TYPEFACE);
        mTextPaint.setStyle(Paint.Style.FILL);
        mTextPaint.setTextAlign(Paint.Align.CENTER);
        mTextPaint.setUnderlineText(false);
        mTextPaint.setAntiAlias(true);
    }

    @Override
    public int getIntrinsicWidth() {
        // Zero width, as for empty text, returns -1, meaning no intrinsic size.
        return rect.width() != 0 ? rect.width() : -1;
    }

    @Override
    public int getIntrinsicHeight() {
        return rect.height() != 0 ? rect.height() : -1;
    }

    @Override
    public void draw(Canvas canvas) {
        float centerVisibleDrawableX = getBounds().exactCenterX();
        // With center alignment, x is the horizontal center; using -rect.top as the baseline puts
        // the glyph's top at y 0, so a top of -30 gives a baseline of 30.
        canvas.drawText(String.valueOf(icon.getValue()), centerVisibleDrawableX, -rect.top, mTextPaint);
    }

    @Override
    public void setAlpha(int alpha) {
        mTextPaint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter cf) {
        mTextPaint.setColorFilter(cf);
    }

    @Override
    public void clearColorFilter() {
        mTextPaint.setColorFilter(null);
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }

    @Override
    public boolean isStateful() {
        return this.icon.getColor().isStateful();
    }

    @Override
    protected boolean onStateChange(int[] state) {
        int color = icon.getColor().getColorForState(state, icon.getColor().getDefaultColor());
        if (this.color != color) {
            this.color = color;
            mTextPaint.setColor(color);
            invalidateSelf();
            return true;
        }
        return super.onStateChange(state);
    }
}
