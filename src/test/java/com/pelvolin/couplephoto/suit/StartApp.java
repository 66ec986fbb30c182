package com.pelvolin.couplephoto.suit;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import org.junit.Test;

import java.time.Duration;

/**
 * The README's start (mvn -q test -Dtest=StartApp): launches the app, grants what it asks and
 * follows its own intents to the home screen, writing a PNG of each screen to target/screens/.
 */
public class StartApp extends AppDriver {
    @Test
    public void start() throws Exception {
        screenshot(launch(true), "1-launch");
        Activity startScreen = open(awaitStart(10000));
        screenshot(startScreen, "2-start-screen");
        startScreen.findViewById(R.id.start).performClick();
        Activity splash = open(awaitStart(1000));
        screenshot(splash, "3-splash");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        Activity home = open(awaitStart(1000));
        assertTrue(home instanceof HomeActivity);
        screenshot(home, "4-home");
    }
}
