/*
 * A SimpleDraweeView that loads images by URL through ControllerFactory. Every setImageUrl
 * overload fills its missing arguments with null or zero and forwards to the five-argument form.
 * That form builds a controller only for a non-empty URL.
 */
package com.evvalio.jialetv.widget.fresco;

import android.content.Context;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;

import com.facebook.drawee.controller.ControllerListener;
import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.drawee.view.SimpleDraweeView;

public class JiaSimpleDraweeView extends SimpleDraweeView {
    public JiaSimpleDraweeView(Context context, GenericDraweeHierarchy hierarchy) {
        super(context, hierarchy);
    }

    public JiaSimpleDraweeView(Context context) {
        super(context);
    }

    public JiaSimpleDraweeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public JiaSimpleDraweeView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setImageUrl(String url) {
        setImageUrl(url, null);
    }

    /**
     * Zero for either size turns off resizing in ControllerFactory.
     */
    public void setImageUrl(String url, int displayWidth, int displayHeight) {
        setImageUrl(url, null, null, displayWidth, displayHeight);
    }

    public void setImageUrl(String url, @Nullable Object callerContext) {
        // Zero sizes here mean the image is loaded without resize options.
        setImageUrl(url, callerContext, null, 0, 0);
    }

    public void setImageUrl(String url, @Nullable Object callerContext, @Nullable ControllerListener controllerListener) {
        setImageUrl(url, callerContext, controllerListener, 0, 0);
    }

    public void setImageUrl(String url, @Nullable Object callerContext, @Nullable ControllerListener controllerListener, int displayWidth, int displayHeight) {
        // A null or empty URL is ignored, so the view keeps its current controller and image.
        if (!TextUtils.isEmpty(url)) {
            // Passing this view lets the factory hand the current controller to the builder for
            // reuse.
            DraweeController controller = ControllerFactory.getDefaultController(this, url, callerContext, controllerListener, displayWidth, displayHeight);
            setController(controller);
        }
    }
}
