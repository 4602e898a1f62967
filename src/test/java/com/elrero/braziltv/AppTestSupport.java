/*
 * Shared base for the Robolectric app tests. One PanelServer, started once per test class, serves
 * a temporary folder, and tests write the panel JSON and images into it with serve before they
 * start an activity. Before each test, the static LoadingActivity.panel is cleared so a panel
 * fetched by one test does not carry into the next. waitFor and nextStarted step the main looper
 * in real time and in looper time, so background fetches and delayed posts both get to run.
 */
package com.elrero.braziltv;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import panelserver.PanelServer;

/** Runs the app in Robolectric against the panel stand-in, which serves what a test writes. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestSupport {
    /**
     * Channel order matters: tests rely on index 0 being News 24 and index 1 being Sports. The
     * single quotes become double quotes in panel.
     */
    static final String CHANNELS = "'canales':[{'channelName':'News 24','channelUrl':'http://localhost/news.m3u8'},"
            + "{'channelName':'Sports','channelUrl':'http://localhost/sports.m3u8'},"
            + "{'channelName':'Movies','channelUrl':'http://localhost/movies.m3u8'}]";

    private static final TemporaryFolder folder = new TemporaryFolder();
    private static PanelServer server;

    @BeforeClass
    public static void startPanelServer() throws Exception {
        folder.create();
        server = new PanelServer(folder.getRoot());
    }

    @AfterClass
    public static void stopPanelServer() {
        server.stop();
        folder.delete();
    }

    @Before
    public void forgetPanel() {
        // The field is static, so without this reset a panel set by an earlier test would still be
        // there when the next one starts.
        LoadingActivity.panel = null;
    }

    /** A panel with three channels; single quotes stand for double ones. */
    static String panel(String crossPackage, boolean activeAds, String interstitials, String intersId,
                        String banners, String bannersId) {
        return String.format("{'crossPackage':'%s','crossImage':'http://localhost:8765/cross.png','activeAds':%s,"
                        + "'interstitials':'%s','intersId':'%s','banners':'%s','bannersId':'%s',%s}",
                crossPackage, activeAds, interstitials, intersId, banners, bannersId, CHANNELS).replace('\'', '"');
    }

    /**
     * Overwrites any file of the same name, so a later test can serve a different panel.json.
     */
    static void serve(String name, byte[] content) throws Exception {
        Files.write(new File(folder.getRoot(), name).toPath(), content);
    }

    /** Runs the main looper, in real and looper time, until the condition holds. */
    static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // The condition is checked first, so one that already holds costs no sleep.
        boolean met = condition.getAsBoolean();
        // 200 rounds of 50 ms give about 10 s of real time and 10 s of looper time before "timed
        // out" fails. The sleep lets worker threads progress, and idleFor moves the looper clock
        // so delayed posts fire.
        for (int i = 0; i < 200 && !met; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            met = condition.getAsBoolean();
        }
        assertTrue("timed out", met);
    }

    /** The next activity that the given one started, after waiting for it. */
    static Intent nextStarted(Activity activity) throws InterruptedException {
        // The one-element array lets the lambda keep the intent. getNextStartedActivity takes the
        // intent off the queue, so it has to be stored the moment it is seen.
        Intent[] next = new Intent[1];
        waitFor(() -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null);
        return next[0];
    }

    static void idle() {
        // Runs only the tasks that are already due, without moving the looper clock forward.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
