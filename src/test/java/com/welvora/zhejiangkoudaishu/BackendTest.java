package com.welvora.zhejiangkoudaishu;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.welvora.zhejiangkoudaishu.api.ApiClient;
import com.welvora.zhejiangkoudaishu.beans.login.LoginBean;
import com.welvora.zhejiangkoudaishu.server.StubServer;
import com.welvora.zhejiangkoudaishu.utils.UserUtils;

import butterknife.internal.DebouncingOnClickListener;

import org.junit.After;
import org.junit.Before;

import java.lang.reflect.Field;
import java.util.concurrent.Callable;

/**
 * Starts the stand-in backend on this machine, seeded afresh for each test, and points the app at it (the `api.base`
 * setting).
 */
public abstract class BackendTest {
    protected static StubServer server;

    @Before
    public void startBackend() throws Exception {
        // ButterKnife lets one click through per main-loop turn and opens again on the next; a test that ends right
        // after a click leaves that turn unrun, and the next test's clicks would be dropped.
        Field clicks = DebouncingOnClickListener.class.getDeclaredField("enabled");
        clicks.setAccessible(true);
        clicks.set(null, true);
        server = new StubServer().start();
        System.setProperty("api.base", server.getBaseUrl());
    }

    @After
    public void stopBackend() {
        System.clearProperty("api.base");
        server.stop();
    }

    /** Logs a seed account in as the login screen does: the backend's session cookie and the user are kept. */
    protected static LoginBean.DataBean.UserBean logIn(String phone, String password) {
        LoginBean login = ApiClient.getInstance().loginByAccount(phone, password, "").blockingFirst();
        UserUtils.saveUser(login.getData().getUser());
        return login.getData().getUser();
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
