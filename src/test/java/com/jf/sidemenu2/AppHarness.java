package com.jf.sidemenu2;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jf.services.IngenicDlnaService;
import com.jf.sidemenu2.UI.activity.MainActivity;
import com.jf.sidemenu2.context.SlidingApplication;
import com.jf.utile.SharePreferenceUtil;
import com.sollenex.host.DeviceStandIn;
import com.sollenex.protocol.MsgProtocol;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.time.Duration;
import java.util.function.BooleanSupplier;

/**
 * Shared by the tests and the start: does the host's part only (the device stand-in on
 * 127.0.0.1, the person's taps and waits); the app's own classes do the rest.
 */
public final class AppHarness {
    public static DeviceStandIn device;

    private AppHarness() {
    }

    /** Starts the device stand-in once per JVM; ShadowMsgModule reads its port from device.stub.port. */
    public static DeviceStandIn device() throws Exception {
        // Only the first call starts one, and later calls reuse it even after earlier tests
        // changed its state.
        if (device == null) device = DeviceStandIn.start();
        return device;
    }

    /** What a person does at the permission prompt: allows everything the app asks for. */
    public static void grantPermissions() {
        Application app = RuntimeEnvironment.getApplication();
        // Includes the Bluetooth permissions, so no prompt stops the app on any API level the
        // tests run at.
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_WIFI_STATE,
                Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_ADVERTISE, Manifest.permission.BLUETOOTH_CONNECT);
    }

    /** A device picked on an earlier run: the app connects to the saved address by itself. */
    public static void rememberDevice() throws Exception {
        Context c = RuntimeEnvironment.getApplication();
        // commit writes synchronously, so the app sees the saved address as soon as it starts.
        c.getSharedPreferences("appData", Context.MODE_PRIVATE).edit()
                .putString("preDeviceIp", "127.0.0.1").putString("preDeviceName", device().name()).commit();
        // Recording the current version and turning off the first-run and notify flags makes the
        // app start as it would after an earlier run.
        SharePreferenceUtil.setPrefString(c, "app_version", BuildConfig.VERSION_NAME);
        SharePreferenceUtil.setPrefBoolean(c, "app_first_run", false);
        SharePreferenceUtil.setPrefBoolean(c, "isnevernotify", true);
    }

    /** The phone is on Wi-Fi and Android hands out the app's bound service: Main then binds IngenicDlnaService itself. */
    public static void wifiOn() {
        Application app = RuntimeEnvironment.getApplication();
        ConnectivityManager cm = app.getSystemService(ConnectivityManager.class);
        // A connected Wi-Fi network that is also set as the active one, so both kinds of lookup
        // find it.
        NetworkInfo wifi = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED);
        shadowOf(cm).setActiveNetworkInfo(wifi);
        shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_WIFI, wifi);
        IngenicDlnaService s = Robolectric.setupService(IngenicDlnaService.class);
        // Robolectric binds no real service; this hands out the already created service's binder
        // whenever IngenicDlnaService is bound.
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, IngenicDlnaService.class), s.onBind(null));
        // Sticky, so receivers registered after this call still get the change.
        app.sendStickyBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    /** Starts MainActivity on a remembered device and waits until the bootstrap has arrived. */
    public static MainActivity connectedMain() throws Exception {
        // Must come first, before any EventBus delivery the start triggers.
        resumeMainThreadEvents();
        grantPermissions();
        rememberDevice();
        // setup runs create, start, post-create, resume and visible, so the connect logic has
        // started when it returns.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        SlidingApplication app = SlidingApplication.getInstance();
        // the queue, the favourites and the sound cards may come after the song in the bootstrap: tests and screens read them right after
        waitFor(() -> app.clientOpen && app.deviceInfo != null && app.deviceInfo.model != null && app.sysConfig != null
                && app.playSongInfo.getCurSong() != null && !app.curPlaylist.isEmpty()
                && !app.favoritelist.isEmpty() && !app.outputSoundCardlist.isEmpty());
        // Returns only after every condition above holds; otherwise waitFor's assertion fails
        // first.
        return main;
    }

    /** Idles the main looper while background threads work, until done or 10 s. */
    public static void waitFor(BooleanSupplier done) throws InterruptedException {
        // 200 rounds of 50 ms give the 10 s limit; the last settled call both checks again and
        // makes a late failure visible.
        for (int i = 0; i < 200 && !settled(done); i++) Thread.sleep(50);
        assertTrue(settled(done));
    }

    /** Runs the main thread's queued messages first, so that no check reads a screen those messages are about to change. */
    public static boolean settled(BooleanSupplier done) {
        // idle runs only messages already due and does not move the clock, so delayed messages
        // wait.
        shadowOf(Looper.getMainLooper()).idle();
        return done.getAsBoolean();
    }

    /** Waits while time passes for the app too (its delayed messages run), until done or 10 s; like waitFor, each check runs the queued messages first. */
    public static void until(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !settled(done); i++) {
            // Moves the main looper's clock forward 50 ms per round, so a message posted with a
            // delay up to 10 s can run inside the loop.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(50);
        }
        assertTrue(settled(done));
    }

    /** Starts the activity that the given one asked for last, as Android would. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T next(Activity from) {
        // getNextStartedActivity also removes the intent, so a second call sees the activity
        // started before it, or null.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertTrue("no activity started", intent != null);
        try {
            // The class comes from the intent's component; an implicit intent without a component
            // has a null component here.
            Class<T> cls = (Class<T>) Class.forName(intent.getComponent().getClassName());
            ActivityController<T> c = Robolectric.buildActivity(cls, intent).setup();
            return c.get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    private static DeviceStandIn shared;

    /** A player of its own for one test: earlier tests may have left the shared one in another state. */
    public static void ownDevice() throws Exception {
        resumeMainThreadEvents();
        shared = device;
        device = DeviceStandIn.start();
    }

    /** Releases the app's link, closes the test's own player and goes back to the shared one. */
    public static void releaseOwnDevice() {
        release();
        device.close();
        device = shared;
    }

    /** Closes the app's link and the device stand-in's state between tests. */
    public static void release() {
        MsgProtocol.getInstance().releaseMsgProtocol();
        // Events still queued for the main thread are delivered now: Robolectric drops the queue
        // between tests, and EventBus would then wait for a delivery that never comes.
        try {
            // Gives background threads 100 ms to post what they still have before the queue is
            // run.
            Thread.sleep(100);
        } catch (InterruptedException ignored) {
        }
        // Runs those posts now, so none is left queued for Robolectric to drop.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Robolectric drops the main looper's queued messages between tests (a device never does). If
     * EventBus's main-thread poster had one queued, it waits for it for ever and no onEventMainThread
     * runs again in this JVM. Before a test, this hands the poster a new message so delivery goes on.
     */
    public static void resumeMainThreadEvents() throws Exception {
        // Reads EventBus's private mainThreadPoster field by name, and breaks if the library
        // renames it.
        java.lang.reflect.Field f = org.greenrobot.eventbus.EventBus.class.getDeclaredField("mainThreadPoster");
        f.setAccessible(true);
        android.os.Handler poster = (android.os.Handler) f.get(org.greenrobot.eventbus.EventBus.getDefault());
        // An empty message is enough to wake the poster, which then delivers whatever events are
        // waiting.
        poster.sendMessage(poster.obtainMessage());
    }

    /** The view tree with ids and texts, as a person would read the screen. */
    public static String screen(View v) {
        StringBuilder sb = new StringBuilder();
        dump(v, 0, sb);
        return sb.toString();
    }

    private static void dump(View v, int depth, StringBuilder sb) {
        // A view that is not visible is skipped together with its children.
        if (v.getVisibility() != View.VISIBLE) return;
        // Two spaces per depth level; a sample line is "  TextView #title \"Play\"".
        sb.append("  ".repeat(depth)).append(v.getClass().getSimpleName());
        if (v.getId() != View.NO_ID) {
            try {
                // An id not defined in the resources makes the name lookup throw, and then only
                // the class name is written.
                sb.append(" #").append(v.getResources().getResourceEntryName(v.getId()));
            } catch (RuntimeException ignored) {
            }
        }
        // A TextView with empty text gets no quotes.
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) sb.append(" \"").append(((TextView) v).getText()).append('"');
        sb.append('\n');
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            // Walks the children in order, one level deeper each time.
            for (int i = 0; i < g.getChildCount(); i++) dump(g.getChildAt(i), depth + 1, sb);
        }
    }
}
