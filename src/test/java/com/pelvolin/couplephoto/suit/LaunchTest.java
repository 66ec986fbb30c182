/*
 * Tests the launch path from the first screen to home. The launch screen asks for permissions,
 * fills MyApp.adConfigs from the served config and opens CouplePhoto_MainActivity. That screen's
 * start button opens Splash_Screen, which opens HomeActivity after a delay. Each test sets up the
 * server with serve or stopServer from AppDriver, then launches. It reads where the app went from
 * the shadow application's queue of started intents, and each read takes the next queued start, so
 * the order of reads matters.
 */
package com.pelvolin.couplephoto.suit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Looper;
import android.view.View;

import com.app.photo.editor.ads.helper.AdMobHelper;
import com.pelvolin.couplephoto.suit.localads.T2SMain_Activity.CouplePhoto_MainActivity;
import com.pelvolin.couplephoto.suit.localads.T2SMain_Activity.CouplePhoto_Splash_Screen;
import com.pelvolin.couplephoto.suit.localads.T2SMain_Activity.MyApp;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;

/** Launch, start screen, splash, home, with the ads never filling. */
public class LaunchTest extends AppDriver {

    /**
     * Gives the class name of the activity an intent starts, or null when no start was queued. A
     * start that never happened then fails as a plain mismatch against the expected class name.
     */
    public String startedClass(Intent intent) {
        return intent == null ? null : intent.getComponent().getClassName();
    }

    @Test
    public void newUserGoesFromLaunchThroughStartScreenAndSplashToHome() throws Exception {
        // The splash ad is set to off, so the launch should go straight on to the start screen
        // once the config arrives.
        serve(new JSONObject().put("check_ad_splash", "off"));
        CouplePhoto_Splash_Screen splash = launch(true);
        // A non-null last requested permission shows that the launch screen asked for permissions
        // before handing off.
        assertNotNull(shadowOf(splash).getLastRequestedPermission());
        Activity start = open(awaitStart(5000));
        assertTrue(start instanceof CouplePhoto_MainActivity);
        assertTrue(splash.isFinishing());
        // The config is stored once, as a single entry. The fbInter4 value checked here is not
        // among the keys passed to serve above.
        assertEquals(1, MyApp.adConfigs.size());
        assertEquals("off", MyApp.adConfigs.get(0).checkAdSplash);
        assertEquals("test-fb-interstitial-4", MyApp.adConfigs.get(0).fbInter4);

        start.findViewById(R.id.start).performClick();
        Splash_Screen splashScreen = open(awaitStart(1000));
        // Nothing may start within 5900 ms, but home must start after 200 ms more. This pins the
        // splash's hand-off to between 5.9 and 6.1 seconds after it opens; a delay outside that
        // window fails one of the two checks.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(5900));
        assertNull(shadowOf(app).getNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        Activity home = open(shadowOf(app).getNextStartedActivity());
        assertTrue(home instanceof HomeActivity);
        assertTrue(splashScreen.isFinishing());

        // Back from home must restart the start screen with FLAG_ACTIVITY_CLEAR_TOP, which returns
        // to the existing instance instead of stacking a new one, and must finish home.
        home.onBackPressed();
        Intent back = shadowOf(app).getNextStartedActivity();
        assertEquals(CouplePhoto_MainActivity.class.getName(), startedClass(back));
        assertTrue((back.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
        assertTrue(home.isFinishing());
    }

    @Test
    public void splashAdThatNeverFillsGoesOnToStartScreen() throws Exception {
        for (String network : new String[]{"admob", "fb"}) {
            // Clearing the static config list before each round keeps the previous round's entry
            // from lingering into this launch.
            MyApp.adConfigs.clear();
            serve(new JSONObject().put("check_ad_splash", network));
            CouplePhoto_Splash_Screen splash = launch(true);
            assertEquals(network, CouplePhoto_MainActivity.class.getName(), startedClass(awaitStart(5000)));
            assertTrue(splash.isFinishing());
            // The ad container must end hidden, so a splash ad that never fills leaves no empty
            // overlay over the start screen.
            assertEquals(View.GONE, splash.adContainer.getVisibility());
        }
        // After both rounds the static AdMobHelper.interstitial is non-null, even though no ad
        // ever filled.
        assertNotNull(AdMobHelper.interstitial);
    }

    @Test
    public void refusedPermissionsFinishTheSplash() throws Exception {
        // With permissions refused, the launch finishes itself, queues no start within a second
        // and stores no config. In this case the fetch never runs.
        CouplePhoto_Splash_Screen splash = launch(false);
        assertTrue(splash.isFinishing());
        assertNull(awaitStart(1000));
        assertTrue(MyApp.adConfigs.isEmpty());
    }

    @Test
    public void unreachableServerGoesOnAtOnce() throws Exception {
        // With the server stopped, the start screen must still open within 3 seconds. The further
        // 7.5-second wait checks that a later timeout does not hand off a second time.
        stopServer();
        launch(true);
        assertEquals(CouplePhoto_MainActivity.class.getName(), startedClass(awaitStart(3000)));
        assertTrue(MyApp.adConfigs.isEmpty());
        assertNull("the timeout opens no second start screen", awaitStart(7500));
    }

    @Test
    public void oldDeviceFetchesWithoutAskingAndGoesOn() throws Exception {
        serve(new JSONObject().put("check_ad_splash", "off"));
        // SDK_INT is forced to 21 only around launch, below the level where runtime permissions
        // exist, so no permission request is expected. The finally block restores the real level
        // even if launch throws, so later tests see it unchanged.
        int sdk = Build.VERSION.SDK_INT;
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 21);
        try {
            launch(true);
        } finally {
            ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", sdk);
        }
        assertNull(shadowOf(launcher).getLastRequestedPermission());
        assertEquals(CouplePhoto_MainActivity.class.getName(), startedClass(awaitStart(5000)));
        assertEquals(1, MyApp.adConfigs.size());
    }

    @Test
    public void backOnTheSplashOpensNoHome() throws Exception {
        launch(true);
        open(awaitStart(5000)).findViewById(R.id.start).performClick();
        // The splash is built from the queued intent so it can be driven by hand. Back is pressed
        // and the splash is destroyed, then 7 seconds pass, beyond the roughly 6-second hand-off
        // seen above. No home start may follow.
        ActivityController<Splash_Screen> splash = Robolectric.buildActivity(Splash_Screen.class, awaitStart(1000)).setup();
        splash.get().onBackPressed();
        splash.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(7));
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    /**
     * Clicks home's start and creation buttons in turn and expects each click to queue exactly its
     * own activity. Both the config rounds and the no-config round reuse this check.
     */
    public void assertHomeButtonsOpenFrameListAndCreations(HomeActivity home) {
        home.findViewById(R.id.start).performClick();
        assertEquals(Framelist_Activity.class.getName(), startedClass(shadowOf(app).getNextStartedActivity()));
        home.findViewById(R.id.iv_maycreation).performClick();
        assertEquals(My_Creation_Activity.class.getName(), startedClass(shadowOf(app).getNextStartedActivity()));
    }

    @Test
    public void homeButtonsGoOnWithAndWithoutConfig() throws Exception {
        for (String network : new String[]{"admob", "fb", "off"}) {
            MyApp.adConfigs.clear();
            // The same network value is served for the home, banner and native ad keys. Afterwards
            // the server is stopped, so the buttons are also checked with no config stored at all.
            serve(new JSONObject().put("check_ad_couple_home", network).put("check_ad_banner", network).put("check_ad_native", network));
            assertHomeButtonsOpenFrameListAndCreations(reachHome());
        }
        MyApp.adConfigs.clear();
        stopServer();
        HomeActivity home = reachHome();
        assertTrue(MyApp.adConfigs.isEmpty());
        assertHomeButtonsOpenFrameListAndCreations(home);
    }

    @Test
    public void unknownPackageWaitsForTheTimeout() throws Exception {
        // Every occurrence of the app's package name in the DATA file is replaced with other.app.
        // The launch must then start nothing for 6 seconds and open the start screen within the
        // next 2.5, so the hand-off falls between 6 and 8.5 seconds after launch.
        String text = new String(java.nio.file.Files.readAllBytes(DATA.toPath()), "UTF-8");
        java.nio.file.Files.write(DATA.toPath(), text.replace(app.getPackageName(), "other.app").getBytes("UTF-8"));
        CouplePhoto_Splash_Screen splash = launch(true);
        assertNull(awaitStart(6000));
        assertEquals(CouplePhoto_MainActivity.class.getName(), startedClass(awaitStart(2500)));
        assertTrue(splash.isFinishing());
    }

    @Test
    public void backOnTheLaunchHidesTheAdOverlayOnly() throws Exception {
        // The activity is built directly rather than through launch, so its ad container can be
        // shown by hand. The first back hides the container. The second finds nothing to hide and
        // still must not finish the activity.
        CouplePhoto_Splash_Screen splash = Robolectric.buildActivity(CouplePhoto_Splash_Screen.class).setup().get();
        splash.adContainer.setVisibility(View.VISIBLE);
        splash.onBackPressed();
        assertEquals(View.GONE, splash.adContainer.getVisibility());
        splash.onBackPressed();
        assertFalse(splash.isFinishing());
    }
}
