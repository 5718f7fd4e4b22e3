/*
 * Tests, run under Robolectric with its application as context, check three widget areas: the
 * scroll listener's hide and show callbacks, the image size each Fresco controller decodes at, and
 * the tinting of JiaProgressBar and TypefaceDrawable. The Fresco test reads each ImageRequest
 * through requestOf, which uses reflection and so depends on the field layout of the Fresco
 * classes on the classpath.
 */
package com.evvalio.jialetv.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.evvalio.jialetv.R;
import com.evvalio.jialetv.widget.fresco.ControllerFactory;
import com.evvalio.jialetv.widget.fresco.JiaSimpleDraweeView;
import com.evvalio.jialetv.widget.recycler.HidingViewScrollListener;
import com.facebook.drawee.backends.pipeline.PipelineDraweeController;
import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.imagepipeline.request.ImageRequest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class WidgetsTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void hidingListenerHidesPast30pxAndShowsOnTheWayBack() {
        final List<String> calls = new ArrayList<>();
        HidingViewScrollListener listener = new HidingViewScrollListener(new HidingViewScrollListener.OnHideAndShowListener() {
            @Override
            public void onHide() {
                calls.add("hide");
            }

            @Override
            public void onShow() {
                calls.add("show");
            }

            @Override
            public void onScroll(RecyclerView recyclerView, int dx, int dy) {
            }
        });
        RecyclerView recyclerView = new RecyclerView(context);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        for (int dy : new int[]{20, -50, 10, 1, -31, 0}) {
            listener.onScrolled(recyclerView, 0, dy);
            // Each delta is logged after its onScrolled call returns, so a hide or show entry
            // lands just before the delta of the call that fired it.
            calls.add(String.valueOf(dy));
        }
        assertEquals("[20, -50, 10, 1, hide, -31, show, 0]", calls.toString());
    }

    /** The image request a Fresco controller was built from. */
    private static ImageRequest requestOf(DraweeController controller) throws Exception {
        // A differently named field makes getDeclaredField throw NoSuchFieldException, which fails
        // the test.
        Field field = PipelineDraweeController.class.getDeclaredField("mDataSourceSupplier");
        field.setAccessible(true);
        Object supplier = field.get(controller);
        // The supplier's declared fields include those an anonymous class keeps its captured
        // values in; the first holding an ImageRequest wins, and with none the null return makes
        // the caller fail with a NullPointerException.
        for (Field captured : supplier.getClass().getDeclaredFields()) {
            captured.setAccessible(true);
            if (captured.get(supplier) instanceof ImageRequest) {
                return (ImageRequest) captured.get(supplier);
            }
        }
        return null;
    }

    @Test
    public void controllersDecodeAtTheAskedSize() throws Exception {
        JiaSimpleDraweeView view = new JiaSimpleDraweeView(context);
        ImageRequest adjusted = requestOf(ControllerFactory.getAdjustController(view, "http://img.example/a.jpg", 300, 600, 400, null, null));
        assertEquals(300, adjusted.getResizeOptions().width);
        // The asserted height 200 equals 300 × 400 / 600.
        assertEquals(200, adjusted.getResizeOptions().height);

        view.setImageUrl("http://img.example/b.jpg", 311, 311);
        DraweeController controller = view.getController();
        assertEquals("http://img.example/b.jpg", requestOf(controller).getSourceUri().toString());
        assertEquals(311, requestOf(controller).getResizeOptions().height);
        view.setImageUrl("");
        // An empty URL keeps the current controller instead of building a new one.
        assertSame(controller, view.getController());
        view.setImageUrl("http://img.example/c.jpg");
        // The one-argument setImageUrl builds a request without resize options.
        assertNull(requestOf(view.getController()).getResizeOptions());
    }

    @Test
    public void progressBarIsTintedAndIconsFollowTheirStateColour() {
        int green = context.getColor(R.color.c7cb342);
        // PorterDuffColorFilter compares by colour and mode, so this checks that the current frame
        // is tinted c7cb342 in SRC_IN mode.
        assertEquals(new PorterDuffColorFilter(green, PorterDuff.Mode.SRC_IN),
                new JiaProgressBar(context).getIndeterminateDrawable().getCurrent().getColorFilter());

        TypefaceDrawable icon = new TypefaceDrawable(new TypefaceIcon(context.getColorStateList(R.color.menu_text), "\ue816", 42));
        assertTrue(icon.isStateful());
        // Drawable.setState returns whether the change altered the drawable, so true means
        // selection picks another colour from menu_text.
        assertTrue(icon.setState(new int[]{android.R.attr.state_selected}));
        // Adding focused leaves the chosen colour unchanged, hence false.
        assertFalse(icon.setState(new int[]{android.R.attr.state_selected, android.R.attr.state_focused}));
        assertTrue(icon.setState(new int[0]));
        // A colour resource with no state-dependent entries leaves the icon not stateful.
        assertFalse(new TypefaceDrawable(new TypefaceIcon(context.getColorStateList(R.color.cC1C8E7), "\ue818", 42)).isStateful());
    }
}
