/*
 * Exercises the settings screens reached from a connected dashboard: switches, disk scanning and
 * database cleaning, input and output routing, signal processing choices, volume, screen style,
 * language, text size and exit. Every change goes to the device and returns asynchronously, so
 * each tap is followed by AppHarness.waitFor until both app.appConfig or app.sysConfig and the
 * views show the new value. Small helpers share the work: open taps a row and returns the next
 * started activity, views walks the view tree, row and rows find list rows by their tv_folder_sort
 * text, and pick taps a choice and waits for the check marks to swap. Most choice tests end by
 * picking the first choice again, so the device is left as the next test expects it.
 */
package com.jf.sidemenu2.UI.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.Instrumentation;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.jf.sidemenu2.AppHarness;
import com.jf.sidemenu2.R;
import com.jf.sidemenu2.context.SlidingApplication;
import com.jf.sidemenu2.widget.fontsliderbar.FontSliderBar;
import com.sollenex.msgmodule.data.AppConfig;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowToast;

import java.io.FileReader;
import java.io.Reader;
import java.security.Permission;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.function.Function;

/** The settings screens, each opened from the dashboard's settings tile on a connected device. */
@RunWith(RobolectricTestRunner.class)
public class SettingsJobsTest {
    private final SlidingApplication app = SlidingApplication.getInstance();
    /**
     * Set by dashboard and left null in tests that never call it; exitEndsTheApp reads it to check
     * that the dashboard finishes.
     */
    private MainActivity main;

    @Before
    public void resume() throws Exception {
        AppHarness.resumeMainThreadEvents();
    }

    @After
    public void release() throws InterruptedException {
        // The sleep gives background threads time to post their deliveries, and only then is the
        // main looper drained; idling first could leave a late post to run in the next test.
        AppHarness.release();
        // and leaves no EventBus delivery queued for the next test
        Thread.sleep(100);
        shadowOf(Looper.getMainLooper()).idle();
        // the next test is a new process start: no screen of this one is still open
        SettingsActivity.instance = null;
        ScanFolderActivity.instance = null;
        SourceActivity.instance = null;
    }

    private MainActivity dashboard() throws Exception {
        // Wi-Fi is turned on before connecting, and the dashboard is kept in main as well as
        // returned.
        AppHarness.wifiOn();
        return main = AppHarness.connectedMain();
    }

    private SettingsActivity settings() throws Exception {
        // The settings screen is reached only through the dashboard's iv_settings tile.
        return open(dashboard(), R.id.iv_settings);
    }

    /** Taps a row of the given screen and goes to the screen it opens. */
    private static <T extends Activity> T open(Activity from, int row) {
        // Unlike tap, the result of performClick is not checked here; a row without a listener
        // fails later, in AppHarness.next.
        from.findViewById(row).performClick();
        return AppHarness.next(from);
    }

    private static void tap(Activity a, int id) {
        // performClick returns true only when a click listener ran, so a row that is not wired
        // fails here at once instead of timing out in a later wait.
        assertTrue(a.findViewById(id).performClick());
    }

    private static boolean shown(Activity a, int id) {
        // Checks only this view's own visibility, not its ancestors', unlike isShown.
        return a.findViewById(id).getVisibility() == View.VISIBLE;
    }

    private static void waitShown(Activity a, int id) throws InterruptedException {
        AppHarness.waitFor(() -> shown(a, id));
    }

    /** Waits while time passes on the main looper too: the app posts delayed work. */
    private static void waitPassing(BooleanSupplier done) throws InterruptedException {
        AppHarness.waitFor(() -> {
            // Each poll moves the main looper's clock 50 ms forward, so delayed posts come due;
            // twenty polls advance it one second.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            return done.getAsBoolean();
        });
    }

    /** Views with the given id below root, in screen order. */
    private static List<View> views(View root, int id) {
        List<View> l = new ArrayList<>();
        // Depth-first pre-order: root before its children, children by index, so the list follows
        // layout order.
        if (root.getId() == id) l.add(root);
        // A view that is not a ViewGroup ends the recursion after its own id check.
        if (root instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) l.addAll(views(((ViewGroup) root).getChildAt(i), id));
        return l;
    }

    /** The row (the view the list listens on) that shows the given name. */
    private static View row(View list, String text) {
        for (View v : views(list, R.id.tv_folder_sort)) {
            // Returns the text view's parent, which is taken to be the row the list's click
            // listener sits on.
            if (((TextView) v).getText().toString().equals(text)) return (View) v.getParent();
        }
        // A missing row throws, so calling row without using its result works as an assertion that
        // the row exists.
        throw new AssertionError("no row " + text);
    }

    private static int rows(View list) {
        // Counts rows by their name views, so only rows that show a tv_folder_sort text are
        // counted.
        return views(list, R.id.tv_folder_sort).size();
    }

    /** Each switch row flips the device's setting and the switch follows the device, both ways. */
    @Test
    public void togglesFollowTheDevice() throws Exception {
        SettingsActivity s = settings();
        // Each pair is the tappable row and its switch, and fields holds the matching config flag
        // at the same index.
        int[][] rows = {{R.id.rl_gapless_playback, R.id.st_gapless_playback}, {R.id.rl_memory, R.id.st_memory}, {R.id.rl_folder_hop, R.id.st_folder_hop}};
        List<Function<AppConfig, Boolean>> fields = List.of(c -> c.gapless, c -> c.breakpoint, c -> c.jumpSong);
        for (int i = 0; i < rows.length; i++) {
            CompoundButton sw = s.findViewById(rows[i][1]);
            Function<AppConfig, Boolean> field = fields.get(i);
            // The switch must first show the device's current value before any flip is judged.
            AppHarness.waitFor(() -> sw.isChecked() == field.apply(app.appConfig));
            // Two flips per row leave each setting where it started.
            for (int n = 0; n < 2; n++) {
                // The wanted value is taken from the config before the tap, so it is the opposite
                // of the current state.
                boolean want = !field.apply(app.appConfig);
                tap(s, rows[i][0]);
                // the screen's own config fetch may redraw the switch from the old config meanwhile
                AppHarness.waitFor(() -> field.apply(app.appConfig) == want && sw.isChecked() == want);
            }
        }
    }

    /** The checked disk is scanned; the progress screen counts its files, stops on request, and closes when done. */
    @Test
    public void scanShowsProgressStopsAndFinishes() throws Exception {
        ScanFolderActivity scan = open(settings(), R.id.rl_scan_file);
        // The device offers two disks; the scan screen is used only after both are listed.
        AppHarness.waitFor(() -> rows(scan.findViewById(R.id.rv_device)) == 2);
        tap(scan, R.id.iv_scandatabase);
        // With no disk checked, the scan shows the nostoragetip toast and starts no screen.
        assertEquals(scan.getString(R.string.nostoragetip), ShadowToast.getTextOfLatestToast());
        assertEquals(null, shadowOf(scan).getNextStartedActivity());
        // The toast is cleared so the null check after the stopped scan can only pass if no new
        // toast appears.
        ShadowToast.reset();
        row(scan.findViewById(R.id.rv_device), "MUSIC").performClick();
        tap(scan, R.id.iv_scandatabase);
        ScanDialogActivity dlg = AppHarness.next(scan);
        ProgressBar bar = dlg.findViewById(R.id.progressbar);
        // The scan must have made progress before it is stopped, so the stop interrupts a running
        // scan.
        AppHarness.waitFor(() -> bar.getProgress() > 0);
        tap(dlg, R.id.tv_stop);
        assertTrue(dlg.isFinishing());
        // Real time and looper time both pass after the stop, so a late completion toast would
        // have had time to show.
        Thread.sleep(1500);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(null, ShadowToast.getTextOfLatestToast());

        tap(scan, R.id.iv_scandatabase);
        ScanDialogActivity again = AppHarness.next(scan);
        // Looper time has to pass as well, since the dialog closes through delayed work.
        waitPassing(again::isFinishing);
        int onDisk = 0;
        // The path is relative, so it is resolved against the test JVM's working directory.
        try (Reader r = new FileReader("stubs/data/device/library.json")) {
            // Counts the songs whose disk is usb-7A3F; for example, 12 such entries mean the bar's
            // maximum must be 12.
            for (JsonElement e : JsonParser.parseReader(r).getAsJsonObject().getAsJsonArray("songs")) if (e.getAsJsonObject().get("disk").getAsString().equals("usb-7A3F")) onDisk++;
        }
        ProgressBar bar2 = again.findViewById(R.id.progressbar);
        assertEquals(onDisk, bar2.getMax());
        // The finish toast joins the scan string, the file count and the scanfinishtip string with
        // nothing in between.
        assertEquals(again.getString(R.string.scan) + onDisk + again.getString(R.string.scanfinishtip), ShadowToast.getTextOfLatestToast());
    }

    /** Cleaning drops the disk's database; scanning a folder picked on it brings it back. */
    @Test
    public void cleanDatabaseThenScanAPickedFolder() throws Exception {
        ScanFolderActivity scan = open(settings(), R.id.rl_scan_file);
        CleanDatabaseActivity clean = open(scan, R.id.iv_cleandatabase);
        View dbs = clean.findViewById(R.id.rv_database);
        AppHarness.waitFor(() -> rows(dbs) == 2);
        // Cleaning with no database selected only shows the suredeldb toast.
        tap(clean, R.id.tv_clean);
        assertEquals(clean.getString(R.string.suredeldb), ShadowToast.getTextOfLatestToast());
        row(dbs, "usb-7A3F").performClick();
        tap(clean, R.id.tv_clean);
        // After the usb-7A3F database is dropped, one row remains, and the row lookup below
        // asserts it is sd-0001.
        AppHarness.waitFor(() -> rows(dbs) == 1);
        assertEquals(clean.getString(R.string.remove_the_success), ShadowToast.getTextOfLatestToast());
        row(dbs, "sd-0001");

        ScanFolderSelectActivity pick = open(scan, R.id.iv_scanfloder);
        AppHarness.waitFor(() -> rows(pick.findViewById(R.id.rv_device)) == 2);
        row(pick.findViewById(R.id.rv_device), "MUSIC").performClick();
        View folders = pick.findViewById(R.id.rv_folder);
        // The folder list appears only after a device is chosen, and the MUSIC disk shows three
        // folders.
        AppHarness.waitFor(() -> folders.getVisibility() == View.VISIBLE && rows(folders) == 3);
        tap(pick, R.id.tv_scan);
        // Scanning with no folder checked shows the selectfloder toast and keeps the picker open.
        assertEquals(pick.getString(R.string.selectfloder), ShadowToast.getTextOfLatestToast());
        assertFalse(pick.isFinishing());
        ((View) row(folders, "Jazz").getParent()).findViewById(R.id.iv_check).performClick();
        tap(pick, R.id.tv_scan);
        AppHarness.waitFor(pick::isFinishing);
        // The picker finishes, and the scan dialog is started on behalf of the scan screen, not
        // the picker.
        ScanDialogActivity dlg = AppHarness.next(scan);
        waitPassing(dlg::isFinishing);
        // dbs still belongs to the clean screen, and its list regains the second database once the
        // folder scan ends.
        AppHarness.waitFor(() -> rows(dbs) == 2);
    }

    /** The input and output rows route the device; the check marks follow the device. */
    @Test
    public void sourceRoutesInputAndOutput() throws Exception {
        // The source screen is opened straight from the dashboard, not from settings.
        SourceActivity src = open(dashboard(), R.id.rl_source);
        // the rows the device's sound cards offer: the internal card and HDMI, no USB DAC
        assertTrue(src.findViewById(R.id.rl_rca).isShown() && src.findViewById(R.id.rl_hdmi).isShown());
        assertFalse(src.findViewById(R.id.rl_compose_rca).isShown() || src.findViewById(R.id.rl_usb_output).isShown());
        // By default device play is the input and the internal card's RCA output is checked.
        assertTrue(checked(src, R.id.cb_device_play));
        assertTrue(checked(src, R.id.cb_rca));
        // Choosing coaxial input and HDMI output must uncheck the previous choices, since input
        // and output each allow one choice.
        tap(src, R.id.rl_coaxial);
        tap(src, R.id.rl_hdmi);
        AppHarness.waitFor(() -> checked(src, R.id.cb_coaxial) && checked(src, R.id.cb_hdmi));
        assertFalse(checked(src, R.id.cb_device_play) || checked(src, R.id.cb_rca));
        // The system config must then hold the values the test expects for this input and this
        // HDMI output.
        assertEquals(0, app.sysConfig.externInput);
        assertEquals("BUS=/dev/bus/hdmi,NAME=HDMI", app.sysConfig.externOutput);
        tap(src, R.id.rl_device_play);
        tap(src, R.id.rl_rca);
        // Tapping the original two rows restores the default routing; the wait includes the input
        // value so the device has taken the change.
        AppHarness.waitFor(() -> checked(src, R.id.cb_rca) && app.sysConfig.externInput == 5);
        assertTrue(checked(src, R.id.cb_device_play));
        assertFalse(checked(src, R.id.cb_coaxial) || checked(src, R.id.cb_hdmi));
    }

    /** ASRC, DAC filter, DSD mode, fixed sample rate: a tap sets the device and the check mark follows it. */
    @Test
    public void signalProcessingFollowsTheDevice() throws Exception {
        SettingsActivity s = settings();
        ASRCActivity asrc = open(s, R.id.rl_asrc);
        // The resampler starts switched off.
        assertTrue(shown(asrc, R.id.iv_closeasrc));
        // an MX-5A offers no 705.6/768 kHz or DSD512 rates
        assertFalse(shown(asrc, R.id.rl_pcm705) || shown(asrc, R.id.rl_pcm768) || shown(asrc, R.id.rl_dsd512));
        // Each pick selects a choice, checks the config value that results, then picks the
        // original choice again.
        pick(asrc, R.id.rl_pcm96, R.id.iv_pcm96, R.id.iv_closeasrc);
        assertEquals(96000, app.sysConfig.dspResamplerate);
        pick(asrc, R.id.rl_closeasrc, R.id.iv_closeasrc, R.id.iv_pcm96);

        FilterSettingActivity filter = open(s, R.id.rl_filter);
        pick(filter, R.id.rl_slow_low_latency, R.id.iv_slow_low_latency, R.id.iv_fast_low_latency);
        assertEquals(66, app.sysConfig.filter);
        pick(filter, R.id.rl_fast_low_latency, R.id.iv_fast_low_latency, R.id.iv_slow_low_latency);

        DsdModeActivity dsd = open(s, R.id.rl_dsd_mode);
        pick(dsd, R.id.rl_native, R.id.iv_native, R.id.iv_dop);
        assertEquals(2, app.appConfig.dsdMode);
        pick(dsd, R.id.rl_dop, R.id.iv_dop, R.id.iv_native);

        FrequencyActivity freq = open(s, R.id.rl_frequency);
        ListView rates = freq.findViewById(R.id.lv_rate_list);
        // Fixed sample rate is off by default, and the rate list stays hidden until it is switched
        // on.
        assertFalse(checked(freq, R.id.cb_frequency_use) || rates.getVisibility() == View.VISIBLE);
        tap(freq, R.id.rl_frequency_use);
        AppHarness.waitFor(() -> checked(freq, R.id.cb_frequency_use) && rates.getVisibility() == View.VISIBLE);
        // The list fills asynchronously and offers six rates.
        AppHarness.waitFor(() -> rates.getChildCount() == 6);
        // Position and id are both 3, the fourth row; the test expects that row to set 96000 and
        // switch the fixed rate on.
        rates.performItemClick(rates.getChildAt(3), 3, 3);
        AppHarness.waitFor(() -> app.appConfig.samplerate == 96000);
        assertTrue(app.appConfig.enableFixSR);
        // Exactly one check mark is visible, and it is the tapped row's.
        assertEquals(List.of(rates.getChildAt(3).findViewById(R.id.iv_check)), visible(rates, R.id.iv_check));
        // Switching the option off again must clear both the config flag and the check box.
        tap(freq, R.id.rl_frequency_use);
        AppHarness.waitFor(() -> !app.appConfig.enableFixSR && !checked(freq, R.id.cb_frequency_use));
    }

    /** The settings rows name what they open; a chosen DSD mode's row shows the check mark, the others none. */
    @Test
    public void rowsAndMarksCanBeRead() throws Exception {
        SettingsActivity s = settings();
        // A row's gathered text is its title string followed by a single newline.
        assertEquals(s.getString(R.string.settings_title_about) + "\n", WebScreens.texts(s.findViewById(R.id.rl_about)));
        assertEquals(s.getString(R.string.settings_title_scan_folder) + "\n", WebScreens.texts(s.findViewById(R.id.rl_scan_file)));
        DsdModeActivity dsd = open(s, R.id.rl_dsd_mode);
        // After PCM is picked its mark holds a drawable, and the native mark is hidden.
        pick(dsd, R.id.rl_pcm, R.id.iv_pcm, R.id.iv_dop);
        assertNotNull(((ImageView) dsd.findViewById(R.id.iv_pcm)).getDrawable());
        assertFalse(shown(dsd, R.id.iv_native));
        pick(dsd, R.id.rl_dop, R.id.iv_dop, R.id.iv_pcm);
    }

    /** Volume step and start-up volume: a tap sets the device and the check mark follows it. */
    @Test
    public void volumeStepAndBootVolume() throws Exception {
        SettingsActivity s = settings();
        // The step screen starts with the 1 dB choice marked.
        VolumeAmplitudeActivity step = open(s, R.id.rl_vol_applitude);
        assertTrue(shown(step, R.id.iv_1));
        pick(step, R.id.rl_3db, R.id.iv_3, R.id.iv_1);
        // The test expects this config value for the 3 dB choice, then restores 1 dB.
        assertEquals(6, app.sysConfig.volumeStep);
        pick(step, R.id.rl_1db, R.id.iv_1, R.id.iv_3);

        BootVolumeActivity boot = open(s, R.id.rl_boot_volume);
        assertTrue(shown(boot, R.id.iv_volume_default));
        pick(boot, R.id.rl_volume_minus_20db, R.id.iv_volume_minus_20db, R.id.iv_volume_default);
        // The test expects this boot volume value for the -20 dB choice before the default is
        // restored.
        assertEquals(160, app.sysConfig.bootVolume);
        pick(boot, R.id.rl_volume_default, R.id.iv_volume_default, R.id.iv_volume_minus_20db);
    }

    /** A screen style tap sets the device's screen mode; the check mark follows it. */
    @Test
    public void screenStyle() throws Exception {
        ScreenSettingActivity screen = open(settings(), R.id.rl_screen_setting);
        // The current mode arrives from the device, so the dark single mark is waited for before a
        // pick is judged.
        waitShown(screen, R.id.iv_dark_single);
        pick(screen, R.id.rl_circle, R.id.iv_circle, R.id.iv_dark_single);
        assertEquals(7, app.appConfig.screenMode);
        pick(screen, R.id.rl_dark_single, R.id.iv_dark_single, R.id.iv_circle);
    }

    /** A language row sets the device's language code; the check mark follows the device. */
    @Test
    public void languageSetsTheDevice() throws Exception {
        LanguageSettingsActivity lang = open(settings(), R.id.rl_language_settings);
        ListView list = lang.findViewById(R.id.lv_language);
        // The six language rows appear asynchronously, and only the first starts checked.
        AppHarness.waitFor(() -> list.getChildCount() == 6);
        assertEquals(List.of(list.getChildAt(0).findViewById(R.id.iv_language_check)), visible(list, R.id.iv_language_check));
        // Each pair is a list position and the language code the test expects it to set; the last
        // pair picks row 0 again, the row checked at the start.
        for (int[] row : new int[][]{{3, 2}, {1, 5}, {0, 0}}) {
            list.performItemClick(list.getChildAt(row[0]), row[0], row[0]);
            // The check must move to the tapped row and no other row may keep one.
            AppHarness.waitFor(() -> app.appConfig.language == row[1]
                    && List.of(list.getChildAt(row[0]).findViewById(R.id.iv_language_check)).equals(visible(list, R.id.iv_language_check)));
        }
    }

    /** Dragging the slider previews the size; closing asks, and confirming keeps the size and restarts the app. */
    @Test
    public void textSizeKeptAfterRestart() throws Exception {
        TextSizeSettingActivity t = open(settings(), R.id.rl_text_size_settings);
        FontSliderBar slider = t.findViewById(R.id.fontSliderBar);
        TextView preview = t.findViewById(R.id.tv_chatcontent);
        float before = preview.getTextSize();
        // The slider starts at index 1.
        assertEquals(1, slider.getCurrentIndex());
        long now = SystemClock.uptimeMillis();
        // A touch at the slider's right edge, halfway down its height, should move it to the last
        // index, 5.
        float x = slider.getWidth() - 1, y = slider.getHeight() / 2f;
        slider.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        // Down and up at the same point, 50 ms apart, make a tap instead of a drag.
        slider.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        assertEquals(5, slider.getCurrentIndex());
        // At index 5 the preview text must be more than 25% larger than before.
        assertTrue(preview.getTextSize() > before * 1.25f);
        tap(t, R.id.iv_close);
        // Closing with a changed size shows a confirm dialog instead of closing at once.
        Dialog ask = ShadowDialog.getLatestDialog();
        assertTrue(ask.isShowing());
        ask.findViewById(R.id.tv_ok).performClick();
        // Confirming stores a font scale of 1.2 and restarts from SplashActivity with CLEAR_TASK,
        // so no older screen stays on the stack.
        assertEquals(1.2f, app.getFontScale(), 1e-6f);
        Intent restart = shadowOf(app).getNextStartedActivity();
        assertEquals(SplashActivity.class.getName(), restart.getComponent().getClassName());
        assertTrue((restart.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
    }

    /** Exit asks first; confirming finishes every screen and ends the process; the dashboard going drops the device link. */
    @Test
    public void exitEndsTheApp() throws Exception {
        SettingsActivity s = settings();
        tap(s, R.id.rl_exit_app);
        Dialog sure = ShadowDialog.getLatestDialog();
        assertEquals(s.getString(R.string.exit_app_tips), ((TextView) sure.findViewById(R.id.tv_message)).getText().toString());
        // A device client must be open before exit, so the drop at the end proves exit closes it.
        assertTrue(AppHarness.device.clients() > 0);
        List<Integer> exits = new ArrayList<>();
        // The manager records each exit status and throws, so System.exit stops the click instead
        // of the test JVM; the empty checkPermission lets every other check pass, including
        // removing the manager afterwards.
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission perm) {
            }

            @Override
            public void checkExit(int status) {
                exits.add(status);
                throw new SecurityException("exit " + status);
            }
        });
        try {
            // Confirming calls exit once with status 0, after the dashboard and settings screens
            // have been told to finish.
            assertThrows(SecurityException.class, () -> sure.findViewById(R.id.btn_confirm).performClick());
            assertEquals(List.of(0), exits);
            assertTrue(main.isFinishing() && s.isFinishing());
            // Destroying the dashboard calls exit again, which adds the second 0.
            assertThrows(SecurityException.class, () -> new Instrumentation().callActivityOnDestroy(main));
        } finally {
            // Removed in finally so later tests run without the manager even after a failed
            // assertion.
            System.setSecurityManager(null);
        }
        assertEquals(List.of(0, 0), exits);
        // The process kill is recorded by ShadowProcess, not performed.
        assertTrue(ShadowProcess.wasKilled(android.os.Process.myPid()));
        // The device sees its client close once the dashboard is destroyed.
        AppHarness.waitFor(() -> AppHarness.device.clients() == 0);
    }

    private static boolean checked(Activity a, int id) {
        // Fails with a ClassCastException if the id is not a CompoundButton.
        return ((CompoundButton) a.findViewById(id)).isChecked();
    }

    private static List<View> visible(View root, int id) {
        List<View> l = views(root, id);
        // Filters on each view's own visibility only, so a visible mark inside a hidden parent
        // still counts.
        l.removeIf(v -> v.getVisibility() != View.VISIBLE);
        return l;
    }

    /** Taps a choice row; waits until its check mark shows and the one before is gone. */
    private static void pick(Activity a, int row, int mark, int old) throws InterruptedException {
        tap(a, row);
        // old must be the mark shown before the tap; waiting on both rules out two marks being
        // shown at once.
        AppHarness.waitFor(() -> shown(a, mark) && !shown(a, old));
    }

    /** The exit question shows under its title; cancel keeps the app. */
    @Test
    public void exitAsksUnderItsTitle() throws Exception {
        SettingsActivity s = settings();
        tap(s, R.id.rl_exit_app);
        Dialog sure = ShadowDialog.getLatestDialog();
        // The dialog shows the tips string as its title.
        assertEquals(s.getString(R.string.tips), ((TextView) sure.findViewById(R.id.tv_title)).getText().toString());
        sure.findViewById(R.id.btn_cancel).performClick();
        // Cancel closes only the dialog; the settings screen stays open.
        assertFalse(sure.isShowing() || s.isFinishing());
    }
}
