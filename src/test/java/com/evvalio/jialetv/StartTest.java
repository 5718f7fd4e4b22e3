/*
 * Checks what JiaApplication's onCreate has set up before any activity starts: under Robolectric
 * the application is a JiaApplication, and the request queue, Ext with version name 1.0 and Fresco
 * are all ready. It then checks that MainActivity launches with its grid view.
 */
package com.evvalio.jialetv;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.evvalio.jialetv.network.Ext;
import com.evvalio.jialetv.network.NetworkManager;
import com.facebook.drawee.backends.pipeline.Fresco;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void hostCreatesTheApplicationThenOpensTheLauncher() {
        assertTrue(RuntimeEnvironment.getApplication() instanceof JiaApplication);
        assertNotNull(NetworkManager.getRequestQueue());
        // The version name is read from the package info in onCreate, and this test expects it to
        // be 1.0.
        assertTrue(Ext.getInstance().getVersionName().equals("1.0"));
        assertNotNull(Fresco.getImagePipeline());
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        assertNotNull(activity.findViewById(R.id.recycler_view2));
    }
}
