package com.evvalio.jialetv;

import static org.junit.Assert.assertNull;

import android.support.v4.view.ViewPager;

import apistub.ApiServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * Opening a case from the grid is in MainActivityTest; this is the detail screen's failure path.
 */
@RunWith(RobolectricTestRunner.class)
public class DetailsActivityTest {

    @Test
    public void unknownCaseShowsTheFailureToast() throws Exception {
        ApiServer server = ApiServer.startAsProxy();
        DetailsActivity activity = Robolectric.buildActivity(DetailsActivity.class,
                DetailsActivity.getStarIntent(RuntimeEnvironment.getApplication(), "case99")).setup().get();
        String failed = activity.getString(R.string.load_failed);
        Host.idleUntil(() -> failed.equals(ShadowToast.getTextOfLatestToast()));
        assertNull(((ViewPager) activity.findViewById(R.id.view_pager)).getAdapter());
        server.stop();
    }
}
