package com.welvora.zhejiangkoudaishu;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.welvora.zhejiangkoudaishu.api.ApiClient;
import com.welvora.zhejiangkoudaishu.beans.login.LoginBean;
import com.welvora.zhejiangkoudaishu.server.StubServer;
import com.welvora.zhejiangkoudaishu.utils.UserUtils;

import butterknife.internal.DebouncingOnClickListener;
import io.reactivex.Scheduler;
import io.reactivex.android.plugins.RxAndroidPlugins;
import io.reactivex.disposables.Disposable;

import org.junit.After;
import org.junit.Before;

import java.lang.reflect.Field;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

/**
 * Starts the stand-in backend on this machine, seeded afresh for each test, and points the app at it (the `api.base`
 * setting). Answers to a request that an earlier test's screens left running are dropped, so they can't toast into
 * this one.
 */
public abstract class BackendTest {
    protected static StubServer server;
    /**
     * Counts test starts and ends. Scheduled work runs only while this count still equals the
     * value captured when its test started.
     */
    private static int tests;

    @Before
    public void startBackend() throws Exception {
        // ButterKnife lets one click through per main-loop turn and opens again on the next; a test that ends right
        // after a click leaves that turn unrun, and the next test's clicks would be dropped.
        Field clicks = DebouncingOnClickListener.class.getDeclaredField("enabled");
        clicks.setAccessible(true);
        clicks.set(null, true);
        // a request an earlier test's screens left running answers through that test's main-thread scheduler, which
        // drops it: its failure against the stopped backend would toast over this test's own words
        final int test = ++tests;
        // Wraps the real main scheduler. Each worker checks the test number when the work runs,
        // not when it was scheduled.
        RxAndroidPlugins.setMainThreadSchedulerHandler(main -> new Scheduler() {
            @Override
            public Worker createWorker() {
                final Worker worker = main.createWorker();
                return new Worker() {
                    @Override
                    public Disposable schedule(Runnable run, long delay, TimeUnit unit) {
                        return worker.schedule(() -> {
                            // Once stopBackend or the next startBackend bumps tests, this test's
                            // pending work is dropped.
                            if (test == tests) {
                                run.run();
                            }
                        }, delay, unit);
                    }

                    @Override
                    public void dispose() {
                        worker.dispose();
                    }

                    @Override
                    public boolean isDisposed() {
                        return worker.isDisposed();
                    }
                };
            }
        });
        server = new StubServer().start();
        // Set once the server is up and its base URL is known. It is cleared in stopBackend, so no
        // later code points at a stopped server.
        System.setProperty("api.base", server.getBaseUrl());
    }

    @After
    public void stopBackend() {
        // an answer that comes after the test has ended is dropped too: Robolectric runs the main loop while it sets
        // the next test up, and a toast there fails in the app's absence
        tests++;
        System.clearProperty("api.base");
        server.stop();
    }

    /** Logs a seed account in as the login screen does: the backend's session cookie and the user are kept. */
    protected static LoginBean.DataBean.UserBean logIn(String phone, String password) {
        // blockingFirst waits on this thread, so the user is saved before the test goes on.
        LoginBean login = ApiClient.getInstance().loginByAccount(phone, password, "").blockingFirst();
        UserUtils.saveUser(login.getData().getUser());
        return login.getData().getUser();
    }

    /** Runs the main looper until the condition holds: answers come back on other threads. */
    protected static void waitUntil(Callable<Boolean> condition) throws Exception {
        // Ten-second limit. The looper is idled before every check, so answers posted to the main
        // thread get delivered.
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) {
                return;
            }
            // Checked after the condition, so a condition that holds on the last pass still
            // succeeds.
            assertTrue("timed out", System.currentTimeMillis() < end);
            Thread.sleep(20);
        }
    }
}
