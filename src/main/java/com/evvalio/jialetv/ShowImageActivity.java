/*
 * Shows a bundled drawable full screen, chosen by an index in the launching intent. entryActivity
 * puts the index in and starts the activity. onCreate reads it back and stretches the image to the
 * window with FIT_XY.
 */
package com.evvalio.jialetv;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;

/**
 * Shows one of the two images of the main screen's button bar, full screen.
 */
public class ShowImageActivity extends Activity {

    private static final String KEY_INDEX = "index";
    /**
     * Index 0 selects the first drawable and 1 the second; the tests expect button1 to open image0
     * and button2 to open image1.
     */
    private static final int[] IMAGES = {R.drawable.image0, R.drawable.image1};

    public static void entryActivity(Context context, int index) {
        Intent intent = new Intent(context, ShowImageActivity.class);
        intent.putExtra(KEY_INDEX, index);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ImageView imageView = new ImageView(this);
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        // A missing extra defaults to 0, so the first image is shown.
        imageView.setImageResource(IMAGES[getIntent().getIntExtra(KEY_INDEX, 0)]);
        setContentView(imageView);
    }
}
