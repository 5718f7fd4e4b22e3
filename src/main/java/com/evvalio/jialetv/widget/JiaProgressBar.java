/*
 * A progress bar whose spinner is tinted with one color resource. Every constructor applies the
 * tint after the superclass has built the indeterminate drawable.
 */
package com.evvalio.jialetv.widget;

import android.content.Context;
import android.graphics.PorterDuff;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.widget.ProgressBar;

import com.evvalio.jialetv.R;

public class JiaProgressBar extends ProgressBar{

    public JiaProgressBar(Context context) {
        super(context);
        tintColor();
    }

    public JiaProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        tintColor();
    }

    public JiaProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        tintColor();
    }
    /**
     * SRC_IN keeps the drawable's shape and alpha but replaces its colors with the resource color.
     */
    private void tintColor() {
        getIndeterminateDrawable().setColorFilter(ContextCompat.getColor(getContext(), R.color.c7cb342), PorterDuff.Mode.SRC_IN);
    }
}
