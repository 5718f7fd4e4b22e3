package com.evvalio.jialetv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.support.v4.view.ViewPager;

import apistub.ApiServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DetailsActivityTest {

    private ApiServer server;

    @Before
    public void setUp() throws Exception {
        server = ApiServer.startAsProxy();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private DetailsActivity open(String designCaseId) {
        return Robolectric.buildActivity(DetailsActivity.class,
                DetailsActivity.getStarIntent(RuntimeEnvironment.getApplication(), designCaseId)).setup().get();
    }

    @Test
    public void pagesThroughTheCasePictures() throws Exception {
        DetailsActivity activity = open("case02");
        ViewPager pager = (ViewPager) activity.findViewById(R.id.view_pager);
        Host.idleUntil(() -> pager.getAdapter() != null);
        assertEquals(2, pager.getAdapter().getCount());
        Host.idleUntil(() -> Host.count(server, "http://img.example/case02/1.jpg") > 0
                && Host.count(server, "http://img.example/case02/2.jpg") > 0);
    }

    @Test
    public void unknownCaseShowsTheFailureToast() throws Exception {
        DetailsActivity activity = open("nope");
        String failed = activity.getString(R.string.load_failed);
        Host.idleUntil(() -> failed.equals(ShadowToast.getTextOfLatestToast()));
        assertNull(((ViewPager) activity.findViewById(R.id.view_pager)).getAdapter());
    }
}
