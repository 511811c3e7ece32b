/*
 * Starts one LWJGL3 libGDX window on a daemon thread when a helper first needs it, then runs test
 * callables on its render thread through postRunnable and returns their result or exception to the
 * caller. awaitOnGl repeats such a callable until it returns true, and field reads private fields
 * by reflection.
 */
package com.elsatia.desk.ui;

import static org.junit.jupiter.api.Assertions.fail;

import com.badlogic.gdx.ApplicationAdapter;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3Application;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3ApplicationConfiguration;

import java.lang.reflect.Field;
import java.util.concurrent.Callable;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeUnit;

/**
 * One real LWJGL3 window for the whole test run; test code runs on its render thread.
 */
public final class GdxTestSupport {
    private static boolean started;

    private GdxTestSupport() {
    }

    /**
     * synchronized together with started, so callers racing on first use start only one
     * application.
     */
    private static synchronized void start() throws InterruptedException {
        if (started) {
            return;
        }
        CountDownLatch ready = new CountDownLatch(1);
        // The Lwjgl3Application constructor runs the main loop and returns only when the
        // application ends, hence its own thread; create counts down once Gdx.app and the GL
        // context exist.
        Thread thread = new Thread(() -> {
            Lwjgl3ApplicationConfiguration config = new Lwjgl3ApplicationConfiguration();
            config.setWindowedMode(1280, 720);
            config.disableAudio(true);
            new Lwjgl3Application(new ApplicationAdapter() {
                @Override
                public void create() {
                    ready.countDown();
                }
            }, config);
        });
        // A daemon, so the loop does not hold the JVM open after the tests.
        thread.setDaemon(true);
        thread.start();
        ready.await();
        started = true;
    }

    public static <T> T onGl(Callable<T> task) throws Exception {
        start();
        CompletableFuture<T> result = new CompletableFuture<>();
        Gdx.app.postRunnable(() -> {
            try {
                result.complete(task.call());
            } catch (Throwable e) {
                result.completeExceptionally(e);
            }
        });
        try {
            return result.get(30, TimeUnit.SECONDS);
        } catch (ExecutionException e) {
            // Exceptions from the task are rethrown unwrapped; Errors such as failed assertions
            // are not Exceptions and stay inside the ExecutionException.
            throw e.getCause() instanceof Exception cause ? cause : e;
        }
    }

    /**
     * Runs the step on the render thread, about once a frame, until it returns true.
     */
    public static void awaitOnGl(String what, Callable<Boolean> step) throws Exception {
        long end = System.currentTimeMillis() + 20000;
        while (!onGl(step)) {
            if (System.currentTimeMillis() > end) {
                fail("timed out waiting for " + what);
            }
            // 16 ms is about one frame at 60 Hz.
            Thread.sleep(16);
        }
    }

    @SuppressWarnings("unchecked")
    public static <T> T field(Object owner, String name) throws ReflectiveOperationException {
        // getDeclaredField looks only at the runtime class, not its superclasses.
        Field field = owner.getClass().getDeclaredField(name);
        field.setAccessible(true);
        return (T) field.get(owner);
    }
}
