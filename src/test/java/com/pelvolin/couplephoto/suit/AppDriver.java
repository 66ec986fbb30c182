package com.pelvolin.couplephoto.suit;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;


import adserver.AdConfigServer;

import com.pelvolin.couplephoto.suit.localads.T2SMain_Activity.CouplePhoto_Splash_Screen;
import com.pelvolin.couplephoto.suit.localads.T2SMain_Activity.MyApp;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.net.BindException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;

/**
 * Plays the device and its user for the app under Robolectric: serves the ad config from the
 * stand-in server, grants what the app asks, starts each activity the app asks for, and takes
 * screenshots.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public abstract class AppDriver {
    public static final File DATA = new File("target/adserver/ad_configs.json");
    public static final File DEFAULT_DATA = new File("stubs/adserver/ad_configs.json");
    public static final String[] STORAGE = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};
    public static AdConfigServer server;
    public Application app;
    public CouplePhoto_Splash_Screen launcher;

    @Before
    public void startDevice() throws Exception {
        app = RuntimeEnvironment.getApplication();
        MyApp.adConfigs.clear();
        DATA.getParentFile().mkdirs();
        if (server == null) try {
            server = AdConfigServer.start("127.0.0.1", 80, DATA);
        } catch (BindException alreadyServing) {
            // Another Robolectric sandbox of this JVM already serves the same data file.
        }
        serve(null);
    }

    @After
    public void stopTimer() throws Exception {
        if (launcher != null && launcher.timer != null) {
            launcher.timer.cancel();
        }
        if (serverStopped) {
            server = AdConfigServer.start("127.0.0.1", 80, DATA);
            serverStopped = false;
        }
    }

    public boolean serverStopped;

    /** Makes the ad-config server unreachable until the test ends. */
    public void stopServer() {
        server.stop();
        serverStopped = true;
    }

    /** Goes from the launcher through the start screen and the splash to the home screen. */
    public HomeActivity reachHome() throws Exception {
        launch(true);
        Activity start = open(awaitStart(5000));
        start.findViewById(R.id.start).performClick();
        open(awaitStart(1000));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        return open(awaitStart(1000));
    }

    /** Serves the default config with some keys changed, or (null) the default config as is. */
    public void serve(JSONObject changes) throws Exception {
        String text = new String(Files.readAllBytes(DEFAULT_DATA.toPath()), StandardCharsets.UTF_8).replaceAll("(?m)^//.*$", "");
        JSONObject data = new JSONObject(text);
        JSONObject config = data.getJSONArray(app.getPackageName()).getJSONObject(0);
        for (java.util.Iterator<String> keys = changes == null ? null : changes.keys(); keys != null && keys.hasNext(); ) {
            String key = keys.next();
            config.put(key, changes.get(key));
        }
        Files.write(DATA.toPath(), data.toString().getBytes(StandardCharsets.UTF_8));
    }

    /** Launches the launcher activity; the storage permissions it asks (as for a new user) are answered. */
    public CouplePhoto_Splash_Screen launch(boolean grant) {
        launcher = Robolectric.buildActivity(CouplePhoto_Splash_Screen.class).setup().get();
        if (shadowOf(launcher).getLastRequestedPermission() == null) {
            return launcher;
        }
        shadowOf(app).getNextStartedActivity(); // the system's permission prompt
        if (grant) {
            shadowOf(app).grantPermissions(STORAGE);
        }
        int answer = grant ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED;
        launcher.onRequestPermissionsResult(1, STORAGE, new int[]{answer, answer});
        return launcher;
    }

    /** Runs the main thread, with real time passing, until the app starts an activity (or null). */
    public Intent awaitStart(long millis) throws InterruptedException {
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Intent started = shadowOf(app).getNextStartedActivity();
            if (started != null) {
                return started;
            }
            Thread.sleep(20);
        }
        return null;
    }

    /** Creates and shows the activity that the intent names, as the system would. */
    @SuppressWarnings("unchecked")
    public <T extends Activity> T open(Intent intent) throws ClassNotFoundException {
        assertNotNull("an activity was started", intent);
        Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Draws the activity's window into target/screens/NAME.png. */
    public static File screenshot(Activity activity, String name) throws Exception {
        View root = activity.getWindow().getDecorView();
        int width = 320, height = 470;
        root.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, width, height);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File file = new File("target/screens/" + name + ".png");
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }
}
