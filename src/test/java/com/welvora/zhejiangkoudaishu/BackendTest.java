package com.welvora.zhejiangkoudaishu;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.welvora.zhejiangkoudaishu.server.StubServer;

import org.junit.AfterClass;
import org.junit.BeforeClass;

import java.util.concurrent.Callable;

/** Starts the stand-in backend on this machine and points the app at it (the `api.base` setting). */
public abstract class BackendTest {
    private static StubServer server;

    @BeforeClass
    public static void startBackend() throws Exception {
        server = new StubServer().start();
        System.setProperty("api.base", server.getBaseUrl());
    }

    @AfterClass
    public static void stopBackend() {
        System.clearProperty("api.base");
        server.stop();
    }

    /** Runs the main looper until the condition holds: answers come back on other threads. */
    protected static void waitUntil(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) {
                return;
            }
            assertTrue("timed out", System.currentTimeMillis() < end);
            Thread.sleep(20);
        }
    }
}
