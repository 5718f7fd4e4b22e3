/*
 * Runs DetailsActivity under Robolectric against an ApiServer started as a proxy, idling the main
 * looper through Host.idleUntil. It checks three things: an unknown case id ends in the
 * load_failed toast with no pager adapter; the view's user id goes into the find request body as
 * user_id; and a null id still leaves the progress bar hidden. Each networked test stops its
 * server at the end.
 */
package com.evvalio.jialetv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;

import apistub.ApiServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * Opening a case from the grid is in MainActivityTest; these are the detail screen's request and
 * failure paths.
 */
@RunWith(RobolectricTestRunner.class)
public class DetailsActivityTest {

    @Test
    public void unknownCaseShowsTheFailureToast() throws Exception {
        ApiServer server = ApiServer.startAsProxy();
        DetailsActivity activity = Robolectric.buildActivity(DetailsActivity.class,
                DetailsActivity.getStartIntent(RuntimeEnvironment.getApplication(), "case99")).setup().get();
        String failed = activity.getString(R.string.load_failed);
        // The toast comes only after the response reaches the main looper, so the test idles until
        // the latest toast text matches.
        Host.idleUntil(() -> failed.equals(ShadowToast.getTextOfLatestToast()));
        // The failure path sets no adapter, so getAdapter stays null.
        assertNull(((ViewPager) activity.findViewById(R.id.view_pager)).getAdapter());
        server.stop();
    }

    /** A view with a signed-in user; the app itself has no sign-in. */
    public static class SignedInDetailsActivity extends DetailsActivity {
        @Override
        public String getUserId_2() {
            return "u1";
        }
    }

    @Test
    public void userIdIsSentAsTheUserAndNotAsTheCity() throws Exception {
        ApiServer server = ApiServer.startAsProxy();
        // setClass keeps the extra that getStartIntent put in but launches the subclass, so the
        // presenter reads the overridden user id.
        Intent intent = DetailsActivity.getStartIntent(RuntimeEnvironment.getApplication(), "case01")
                .setClass(RuntimeEnvironment.getApplication(), SignedInDetailsActivity.class);
        Robolectric.buildActivity(SignedInDetailsActivity.class, intent).setup();
        // Waits for exactly one find request; a second one before the check would make the wait
        // time out.
        Host.idleUntil(() -> Host.count(server, "/hybrid/design-case/find") == 1);
        // lastBody returns the text after the path in the recorded request, which here is the JSON
        // body.
        String body = Host.lastBody(server, "/hybrid/design-case/find");
        assertTrue(body, body.contains("\"user_id\":\"u1\""));
        // Beyond the user_id check, the body must hold no "city" text at all, so the id cannot
        // also appear under a city key.
        assertFalse(body, body.contains("city"));
        server.stop();
    }

    @Test
    public void caseWithoutAnIdLeavesNoSpinner() {
        DetailsActivity activity = Robolectric.buildActivity(DetailsActivity.class,
                DetailsActivity.getStartIntent(RuntimeEnvironment.getApplication(), null)).setup().get();
        // No server is started and the looper is not idled; the progress bar must already be GONE
        // once setup returns.
        assertEquals(View.GONE, activity.findViewById(R.id.progressbar).getVisibility());
    }
}
