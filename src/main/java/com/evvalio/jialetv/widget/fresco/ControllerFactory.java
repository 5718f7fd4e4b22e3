/*
 * Builds Fresco drawee controllers that load an image URL, optionally asking the pipeline to
 * resize the decoded image. Each builder is given the view's current controller as the old
 * controller, so Fresco can reuse it when the view swaps images.
 */
package com.evvalio.jialetv.widget.fresco;

import android.net.Uri;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.backends.pipeline.PipelineDraweeControllerBuilder;
import com.facebook.drawee.controller.ControllerListener;
import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.drawee.view.DraweeView;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;

public class ControllerFactory {
    public static DraweeController getAdjustController(DraweeView draweeView, String url, int oViewWidth, int oImageWidth, int oImageHeight, Object callerContext, ControllerListener controllerListener) {
        // The height keeps the image's aspect ratio at the view width using integer division: a
        // 300 view and a 400x600 image give 300*600/400 = 450. oImageWidth must not be zero.
        ImageRequest imageRequest = ImageRequestBuilder.newBuilderWithSource(Uri.parse(url)).
                setResizeOptions(new ResizeOptions(oViewWidth, oViewWidth * oImageHeight / oImageWidth)).build();
        PipelineDraweeControllerBuilder controllerBuilder = Fresco.newDraweeControllerBuilder().setImageRequest(imageRequest).setCallerContext(callerContext).setOldController(draweeView.getController());
        // A null listener is skipped, so the builder keeps its default.
        if (controllerListener != null) {
            controllerBuilder.setControllerListener(controllerListener);
        }
        return controllerBuilder.build();
    }

    public static DraweeController getDefaultController(DraweeView draweeView, String url, Object callerContext, ControllerListener controllerListener, int displayWidth, int displayHeight) {
        ImageRequestBuilder builder = ImageRequestBuilder.newBuilderWithSource(Uri.parse(url));
        // Resizing applies only when both sizes are nonzero; a zero in either means the image is
        // loaded at full size.
        if (displayHeight != 0&&displayWidth!=0) {
            builder.setResizeOptions(new ResizeOptions(displayWidth, displayHeight));
        }
        PipelineDraweeControllerBuilder controllerBuilder = Fresco.newDraweeControllerBuilder().
                setImageRequest(builder.build()).setCallerContext(callerContext).
                setOldController(draweeView.getController()).setControllerListener(controllerListener);

        return controllerBuilder.build();
    }
}
