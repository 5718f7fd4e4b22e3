/*
 * The start: boots the app under Robolectric, which stands in for the Android host, against the
 * API stand-in (stubs/api). Robolectric creates JiaApplication from the manifest; this opens the
 * launcher activity, runs its main looper until the labels and the first page have come, prints
 * one line of what the screen shows and saves the window as target/screen.png.
 * Run it with: mvn -q test -Dtest=AppHost
 */
package apphost;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import apistub.ApiServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w960dp-h540dp-land")
public class AppHost {

    @Test
    public void start() throws Exception {
        ApiServer apiServer = ApiServer.startAsProxy();
        Context context = RuntimeEnvironment.getApplication();
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(launcher, launch).setup().get();
        RecyclerView menu = (RecyclerView) activity.findViewById(activity.getResources().getIdentifier("recycler_view1", "id", context.getPackageName()));
        RecyclerView grid = (RecyclerView) activity.findViewById(activity.getResources().getIdentifier("recycler_view2", "id", context.getPackageName()));
        View buttons = activity.findViewById(activity.getResources().getIdentifier("button_lay", "id", context.getPackageName()));
        for (long end = System.currentTimeMillis() + 20000; System.currentTimeMillis() < end && grid.getAdapter().getItemCount() == 0; ) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        shadowOf(Looper.getMainLooper()).idle();
        List<CharSequence> labels = new ArrayList<>();
        for (int i = 0; i < menu.getChildCount(); i++) {
            labels.add(((TextView) menu.getChildAt(i)).getText());
        }
        System.out.println("menu: " + labels + " | grid: " + grid.getAdapter().getItemCount() + " cases | buttons: "
                + (buttons.getVisibility() == View.VISIBLE ? "shown" : "hidden"));
        View window = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888);
        window.draw(new android.graphics.Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        apiServer.stop();
    }
}
