/*
 * Drives the app's first start from Splash to a connected dashboard under Robolectric, as a JUnit
 * test and as a standalone program. main chooses the graphics mode, runs the run test through
 * JUnitCore and turns the result into the process exit code. run starts the web services, walks
 * firstStart with printing on and, only in native graphics mode, draws the dashboard into a PNG.
 * firstStart leans on AppHarness for the device, the permissions and for taking each activity a
 * screen started. It returns the MainActivity once a player is connected.
 */
package com.jf.sidemenu2;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.jf.sidemenu2.UI.activity.DeviceActivity;
import com.jf.sidemenu2.UI.activity.MainActivity;
import com.jf.sidemenu2.UI.activity.SplashActivity;
import com.jf.sidemenu2.UI.activity.WelcomeActivity;
import com.jf.sidemenu2.context.SlidingApplication;
import com.sollenex.host.web.WebStandIns;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.FileOutputStream;
import java.time.Duration;

/**
 * The start: `mvn -q test-compile exec:exec@launch`. Robolectric is the host: this class starts the
 * device stand-in and the web replacements on 127.0.0.1, launches SplashActivity under the real
 * SlidingApplication and does what a person does (allows the permissions, taps through the welcome
 * pages, picks the player on the device screen), printing each screen.
 */
@RunWith(RobolectricTestRunner.class)
public class AppLauncher {
    public static void main(String[] args) {
        // Robolectric's native graphics ships for x86_64 only; elsewhere the screen is printed as text alone.
        String arch = System.getProperty("os.arch");
        // The property is set here, before any test runs, so it is in place when the runner
        // starts. run checks the same property later to decide whether a bitmap can be drawn.
        if (arch.equals("amd64") || arch.equals("x86_64")) System.setProperty("robolectric.graphicsMode", "NATIVE");
        Result result = JUnitCore.runClasses(AppLauncher.class);
        // Each failure's stack trace is printed. The exit status is 0 only when every test passed,
        // so a calling script can tell the two apart.
        result.getFailures().forEach(f -> System.out.println(f.getTrace()));
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    /** First start: Splash, the welcome pages, the dashboard, then the device screen picks the player. */
    public static MainActivity firstStart(boolean print) throws Exception {
        // The device and the permissions are both in place before Splash is built, so the walk
        // never stops at a permission request.
        AppHarness.device();
        AppHarness.grantPermissions();
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        show(print, "Splash", splash);
        // Moves the main looper's clock one second ahead so delayed messages posted by Splash run
        // before the next screen is taken from it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        WelcomeActivity welcome = AppHarness.next(splash);
        show(print, "Welcome", welcome);
        welcome.findViewById(R.id.guide_ib_start).performClick();
        MainActivity main = AppHarness.next(welcome);
        show(print, "Main, no player yet", main);
        main.findViewById(R.id.btn_search_device).performClick();
        DeviceActivity devices = AppHarness.next(main);
        RecyclerView found = devices.findViewById(R.id.rv_nolink);
        // The wait needs a bound view holder at position 0, not just a non-empty adapter, because
        // the click below reaches into that row's views.
        AppHarness.waitFor(() -> found.getAdapter() != null && found.getAdapter().getItemCount() > 0
                && found.findViewHolderForAdapterPosition(0) != null);
        show(print, "Devices", devices);
        // Picks the first player found. The link is proven only once the application reports its
        // client open and a device model, and DeviceActivity finishing marks the return to Main.
        found.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.rl_device).performClick();
        SlidingApplication app = SlidingApplication.getInstance();
        AppHarness.waitFor(() -> app.clientOpen && app.deviceInfo.model != null);
        AppHarness.waitFor(devices::isFinishing);
        show(print, "Main, connected", main);
        return main;
    }

    private static void show(boolean print, String title, Activity a) {
        // Drains pending main-looper work even when print is false, so firstStart advances the
        // same way whether or not it prints.
        shadowOf(Looper.getMainLooper()).idle();
        if (print) System.out.println("=== " + title + " (" + a.getClass().getSimpleName() + ")\n"
                + AppHarness.screen(a.getWindow().getDecorView()));
    }

    @Test
    public void run() throws Exception {
        WebStandIns.start();
        MainActivity main = firstStart(true);
        // Only native graphics can rasterise views. The bitmap takes the decor view's laid-out
        // size and is written as a PNG into target, where the quality argument changes nothing.
        if ("NATIVE".equals(System.getProperty("robolectric.graphicsMode"))) {
            View root = main.getWindow().getDecorView();
            Bitmap shot = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(shot));
            try (FileOutputStream out = new FileOutputStream("target/screen-main.png")) {
                shot.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("=== the dashboard drawn: target/screen-main.png");
        }
        AppHarness.release();
    }
}
