package com.mivonia.sinfrontera;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.drawable.Drawable;

import com.mivonia.sinfrontera.activity.MainActivity;
import com.mivonia.sinfrontera.services.RadioManager;
import com.mivonia.sinfrontera.services.RadioService;

import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

import standin.Host;
import standin.StandInServer;

/**
 * What the tests share: the stand-in server (started before the app first reads its settings: call
 * server() from @BeforeClass, which Robolectric runs before it creates the application), the
 * system's part of starting MainActivity with its bound RadioService, and a main looper that
 * advances in short steps while the network, loader and playback threads run for real.
 */
public final class TestSupport {

    /**
     * Set by each launch() and cleared by finish(), so tests drive and destroy the same service
     * instance the activity bound.
     */
    private static ServiceController<RadioService> service;

    private TestSupport() {
    }

    public static StandInServer server() {
        return StandInServer.ensureRunning();
    }

    /**
     * Starts MainActivity as the launcher does. Robolectric only records bindService, so the
     * RadioService that onResume binds is created here first, as Android would create it.
     */
    @SuppressWarnings("unchecked")
    public static ActivityController<MainActivity> launch() {
        // Each launch is a fresh start of the app: Robolectric keeps static fields between tests.
        ReflectionHelpers.setStaticField(RadioManager.class, "instance", null);
        ReflectionHelpers.setStaticField(RadioManager.class, "service", null);
        // Frames are paused and the main thread's Choreographer made before create() builds any
        // view or player.
        Host.pauseFrames();
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).create().start();
        try {
            // Created after start() and before resume(), since onResume binds and Robolectric
            // would only record it. The first declared service is taken as RadioService; the cast
            // is unchecked.
            service = (ServiceController<RadioService>) Host.bindServices().get(0);
        } catch (Exception e) {
            throw new AssertionError(e);
        }
        return controller.postCreate(null).resume().visible();
    }

    /** The drawable resource an image was made from. */
    public static int drawableRes(Drawable drawable) {
        return shadowOf(drawable).getCreatedFromResId();
    }

    /** Ends the RadioService of the last launch, as the system does when the app goes; call it @After. */
    public static void finish() {
        if (service != null) service.destroy();
        service = null;
    }

    /** The RadioService that the last launch() created. */
    public static ServiceController<RadioService> service() {
        return service;
    }

    /** Lets ms of fake time pass in 50 ms steps, each with about as much real time, so that a stream
     * paced in real time keeps up with the player. */
    public static void idle(long ms) {
        // Rounds up to whole 50 ms steps: idle(120) runs 3 steps, 150 ms.
        for (long t = 0; t < ms; t += 50) {
            step();
        }
    }

    /** Idles until the condition holds; fails after maxMs of fake time. */
    public static void until(String what, BooleanSupplier condition, long maxMs) {
        // The condition is checked before each step, so one already true costs no time. Failure
        // comes only once t exceeds maxMs: with maxMs 100, steps run at t 0, 50 and 100, and the
        // error comes at t 150.
        for (long t = 0; !condition.getAsBoolean(); t += 50) {
            if (t > maxMs) throw new AssertionError("timed out waiting for " + what);
            step();
        }
    }

    private static void step() {
        try {
            // 45 ms of real sleep per 50 ms of fake time lets the real network and playback
            // threads keep pace.
            Thread.sleep(45);
        } catch (InterruptedException e) {
            // The interrupt flag is restored and the looper still advances.
            Thread.currentThread().interrupt();
        }
        ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
    }
}
