package com.evvalio.jialetv;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import apistub.ApiServer;

import java.util.concurrent.Callable;

/**
 * Runs the app's main looper the way the host does, until what a test waits for has come.
 */
public final class Host {

    private Host() {
    }

    public static void idleUntil(Callable<Boolean> done) throws Exception {
        for (long end = System.currentTimeMillis() + 20000; !done.call(); Thread.sleep(20)) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    static int count(ApiServer server, String path) {
        int n = 0;
        synchronized (server.requests) {
            for (String request : server.requests) {
                n += request.contains(path) ? 1 : 0;
            }
        }
        return n;
    }

    /** The body of the last request for that path. */
    static String lastBody(ApiServer server, String path) {
        String last = null;
        synchronized (server.requests) {
            for (String request : server.requests) {
                last = request.contains(path) ? request.substring(request.indexOf(path) + path.length()) : last;
            }
        }
        return last;
    }
}
